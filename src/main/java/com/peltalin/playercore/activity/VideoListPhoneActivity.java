/*
 * A full-screen video list for one category or one local list, chosen by the extras it was started
 * with. Picking a video opens the phone detail screen.
 */
package com.peltalin.playercore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peltalin.playercore.base.BaseActivity;
import com.peltalin.playercore.fragment.VideoListFragment;
import com.peltalin.playercore.fragment.VideoListFragment_;
import com.peltalin.playercore.inteface.VideoListFragmentListener;
import com.peltalin.playercore.model.Category;
import com.peltalin.playercore.model.Video;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class VideoListPhoneActivity extends BaseActivity implements VideoListFragmentListener {
    @Extra("CatId")
    int catId;
    @Extra("Cat")
    Category cat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoListFragment list = VideoListFragment_.builder().build();
        // initBean must come before the loads, which call the manager it sets. The fragment's
        // views are made later, and show keeps the items until bind.
        list.initBean(this);
        list.setVideoListFragmentListener(this);
        getFragmentManager().beginTransaction().replace(android.R.id.content, list).commit();
        // Ids -2 and -3 pick the local favourite and watched lists. Any other id, -1 included, is
        // asked of the server; for example, catId 7 loads videos?cat=7.
        if (catId == -2) {
            list.startLoadLocalVideos(Video.TYPE_VIDEO_FAVORITE);
        } else if (catId == -3) {
            list.startLoadLocalVideos(Video.TYPE_VIDEO_WATCHED);
        } else {
            list.startLoadCustomVideos(catId, cat);
        }
    }

    @Override
    public void OnVideoSelected(Video video, View videoView) {
        startActivity(new Intent(this, VideoDetailPhoneActivity_.class).putExtra("VIDEO", video));
    }
}
