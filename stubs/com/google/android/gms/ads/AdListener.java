// Stand-in for Google Mobile Ads: hears an ad load and close; ignores both until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
