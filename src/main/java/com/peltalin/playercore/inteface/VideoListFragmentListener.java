/*
 * Told which video was picked and the row view it came from.
 */
package com.peltalin.playercore.inteface;

import android.view.View;

import com.peltalin.playercore.model.Video;

public interface VideoListFragmentListener {
    void OnVideoSelected(Video video, View videoView);
}
