// Stand-in for the Amazon Mobile Ads SDK.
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
