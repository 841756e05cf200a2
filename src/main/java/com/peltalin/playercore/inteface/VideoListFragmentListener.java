package com.peltalin.playercore.inteface;

import android.view.View;

import com.peltalin.playercore.model.Video;

public interface VideoListFragmentListener {
    /**
     * videoView is the picked row, the shared element of the transition to the detail screen.
     */
    void OnVideoSelected(Video video, View videoView);
}
