// Stand-in for the Amazon Mobile Ads SDK: what kind of ad was loaded.
package com.amazon.device.ads;

public class AdProperties {
    private final String adType;

    public AdProperties(String adType) {
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }
}
