// Stand-in for the AppLovin SDK: shown, the ad loads, displays and hides at once.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdLoadListener loadListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void show() {
        // Calls all three callbacks synchronously; the real SDK reports them later.
        AppLovinAd ad = new AppLovinAd();
        loadListener.adReceived(ad);
        displayListener.adDisplayed(ad);
        displayListener.adHidden(ad);
    }
}
