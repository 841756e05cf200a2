// Stand-in for the Amazon Mobile Ads SDK: registering does nothing.
package com.amazon.device.ads;

public class AdRegistration {
    public static void setAppKey(String key) {
    }

    public static void enableLogging(boolean enable) {
    }
}
