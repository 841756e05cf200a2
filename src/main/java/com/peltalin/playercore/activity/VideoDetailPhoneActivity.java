/*
 * The same detail screen and layout, as the class the phone list screen starts.
 */
package com.peltalin.playercore.activity;

import com.peltalin.playercore.R;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_video_detail)
public class VideoDetailPhoneActivity extends VideoDetailActivity {
}
