// Stand-in for the AppLovin SDK: one instance, which exists once initializeSdk has run; no network.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    public static synchronized void initializeSdk(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        return instance;
    }
}
