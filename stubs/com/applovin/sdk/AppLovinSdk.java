// Stand-in for the AppLovin SDK: there once initializeSdk has run.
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
