// Stand-in for the Chartboost SDK: starting it does nothing.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }
}
