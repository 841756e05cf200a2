// Stand-in for jfeinstein's SlidingMenu: a small real left menu. Shown, the activity's content slides
// right until only the behind offset of it is left; a swipe opens or closes it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    private final View shadow;
    private View above;
    private View behind;
    private int behindOffset;
    private int touchModeAbove = 1;
    private float fadeDegree;
    private boolean showing;
    private boolean slidingEnabled = true;
    private float downX;

    public SlidingMenu(Context context) {
        super(context);
        shadow = new View(context);
        shadow.setBackgroundColor(0x66000000);
        addView(shadow, new LayoutParams(0, LayoutParams.MATCH_PARENT));
    }

    /** Only the left menu, mode 0, is made here. */
    public void setMode(int mode) {
        if (mode != 0) {
            throw new IllegalArgumentException("mode " + mode);
        }
    }

    /** 1: swipe anywhere on the content; 2: no swiping. */
    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void setShadowWidthRes(int resId) {
        shadow.getLayoutParams().width = getResources().getDimensionPixelSize(resId);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    /** Style 1 takes the activity's content view, style 0 the whole window's. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = (ViewGroup) (slideStyle == 1 ? activity.findViewById(android.R.id.content)
                : activity.getWindow().getDecorView());
        above = parent.getChildAt(0);
        parent.removeView(above);
        addView(above);
        parent.addView(this, 0);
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

    /** Here the menu moves at once, animated or not. */
    public void toggle(boolean animate) {
        showing = !showing;
        place();
    }

    private void place() {
        float x = showing ? getWidth() - behindOffset : 0;
        above.setTranslationX(x);
        shadow.setTranslationX(x - shadow.getLayoutParams().width);
        shadow.setVisibility(showing ? VISIBLE : INVISIBLE);
        behind.setVisibility(showing ? VISIBLE : INVISIBLE);
        behind.setAlpha(showing ? 1 : 1 - fadeDegree);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > 24;
    }

    /** A swipe right opens the menu, a swipe left closes it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > 24
                && (event.getX() > downX) != showing && slidingEnabled && touchModeAbove != 2) {
            toggle();
        }
        return slidingEnabled && touchModeAbove != 2;
    }
}
