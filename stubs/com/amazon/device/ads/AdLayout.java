// Stand-in for the Amazon Mobile Ads SDK: a plain banner that loads at once.
package com.amazon.device.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdLayout extends View implements Ad {
    private DefaultAdListener listener = new DefaultAdListener();

    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        setVisibility(VISIBLE);
        listener.onAdLoaded(this, () -> "IMAGE_BANNER");
    }

    public void destroy() {
        setVisibility(GONE);
    }
}
