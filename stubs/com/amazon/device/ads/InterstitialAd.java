// Stand-in for the Amazon Mobile Ads SDK: the interstitial type, which the app only declares.
package com.amazon.device.ads;

public class InterstitialAd {
}
