package com.peltalin.playercore.inteface;

import android.view.View;

import com.peltalin.playercore.model.Video;

public interface VideoListFragmentListener {
    /** videoView: the picked row, shared with the detail screen's transition. */
    void OnVideoSelected(Video video, View videoView);
}
