/*
 * Forwards two events of a Google ad, its closing and its loading, to the listener given at
 * construction. All other events keep the base behaviour.
 */
package com.peltalin.playercore.helper;

import com.google.android.gms.ads.AdListener;

public class VideoAdListener extends AdListener {
    public interface IVideoAdListener {
        void callBackAdClose();

        void googleAdLoaded();
    }

    private final IVideoAdListener listener;

    public VideoAdListener(IVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        listener.callBackAdClose();
    }

    @Override
    public void onAdLoaded() {
        listener.googleAdLoaded();
    }
}
