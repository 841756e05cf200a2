/*
 * An ad listener that keeps the library's default handling and only adds a log line naming the ad
 * type when an ad loads.
 */
package com.peltalin.playercore.helper;

import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.DefaultAdListener;

public class AmazonAdLogger extends DefaultAdListener {
    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
        Log.i("AmazonAdLogger", adProperties.getAdType() + " ad loaded successfully.");
    }
}
