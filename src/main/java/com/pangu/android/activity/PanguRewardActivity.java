package com.pangu.android.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pangu.android.R;

import unnamed.VideoEndCardController;

/**
 * Plays a reward video ad, then shows its end card. Extras: "pangu_the_ad" (the ad),
 * "pangu_video_wrapper" (its video) and, for a playable ad, "pangu_playable_wrapper".
 */
public class PanguRewardActivity extends Activity {

    /**
     * Runs after setContentView, so the layout's views exist when the controller sets them up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pangu_activity_reward);
        new VideoEndCardController(this).setupViews();
    }
}
