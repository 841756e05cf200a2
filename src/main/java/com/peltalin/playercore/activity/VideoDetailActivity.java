/*
 * Shows one video's title, description and picture, and records the video in the local store.
 * Opening the screen keeps it as watched, and the favourite button keeps it as a favourite. After
 * the views are bound, the text is set at once. The picture is fetched on a background thread from
 * the image base plus the video's image path, then passed to the UI thread to be shown.
 */
package com.peltalin.playercore.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltalin.playercore.R;
import com.peltalin.playercore.base.BaseActivity;
import com.peltalin.playercore.helper.Utils;
import com.peltalin.playercore.manager.AppManager;
import com.peltalin.playercore.model.Video;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.io.InputStream;
import java.net.URL;

/**
 * Shown, the video is kept as watched.
 */
@EActivity(R.layout.activity_video_detail)
public class VideoDetailActivity extends BaseActivity {
    @Extra("VIDEO")
    Video video;
    @Bean
    AppManager manager;
    @Bean
    Utils util;
    @ViewById
    ImageView image;
    @ViewById
    TextView title;
    @ViewById
    TextView description;

    @AfterViews
    void showVideo() {
        title.setText(video.title);
        description.setText(video.description);
        // Runs on the serial db queue, so a list load asked for after this sees the new row.
        manager.keepVideo(video, Video.TYPE_VIDEO_WATCHED);
        // tmdbImageBase stays null until LoadTmdbServerConfig succeeds; the URL then fails to
        // parse and the catch keeps the placeholder.
        loadImage(util.tmdbImageBase + video.image);
    }

    @Background
    void loadImage(String url) {
        try (InputStream in = new URL(url).openStream()) {
            showImage(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            // The placeholder stays.
        }
    }

    @UiThread
    void showImage(Bitmap bitmap) {
        // decodeStream gives null for bytes it can't decode, and the placeholder stays then too.
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        }
    }

    @Click
    void favourite() {
        manager.keepVideo(video, Video.TYPE_VIDEO_FAVORITE);
    }
}
