// Stand-in for the Amazon Mobile Ads SDK: only declared by the app.
package com.amazon.device.ads;

public class InterstitialAd {
}
