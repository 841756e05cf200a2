// Stand-in for the Amazon Mobile Ads SDK: why an ad failed to load.
package com.amazon.device.ads;

public interface AdError {
    int getCode();

    String getMessage();
}
