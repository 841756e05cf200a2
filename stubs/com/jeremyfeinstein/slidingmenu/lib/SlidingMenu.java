// Stand-in for jfeinstein's SlidingMenu: a small real left menu, behind the activity's content.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    private View above;
    private View behind;
    private int behindOffset;
    private int shadowWidth;
    private int touchModeAbove;
    private boolean showing;
    private boolean slidingEnabled = true;
    private float downX;

    public SlidingMenu(Context context) {
        super(context);
    }

    /** Only the left menu, mode 0. */
    public void setMode(int mode) {
    }

    /** 2: no swiping. */
    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    /** No fading here. */
    public void setFadeDegree(float degree) {
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    /**
     * Ignores slideStyle; the real library can also slide the whole window.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        above = parent.getChildAt(0);
        parent.removeView(above);
        above.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        above.setElevation(shadowWidth);
        addView(above);
        parent.addView(this);
    }

    public void setMenu(int layoutId) {
        behind = inflate(getContext(), layoutId, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.rightMargin = behindOffset;
        addView(behind, 0, params);
        place();
    }

    public boolean isMenuShowing() {
        return showing;
    }

    public void toggle() {
        toggle(true);
    }

    /**
     * Ignores animate and jumps; the real library slides when animate is true.
     */
    public void toggle(boolean animate) {
        showing = !showing;
        place();
    }

    private void place() {
        float x = showing ? getWidth() - behindOffset : 0;
        above.setTranslationX(x);
        behind.setVisibility(showing ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return onTouchEvent(event) && Math.abs(event.getX() - downX) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Modes 0 and 1 both swipe anywhere; the real margin mode 0 only from the edge.
        boolean swipes = slidingEnabled && touchModeAbove != 2;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (swipes && event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > 24
                && event.getX() > downX != showing) {
            toggle();
        }
        return swipes;
    }
}
