/*
 * A sliding menu that only passes its context to the base class.
 */
package com.peltalin.playercore.ui;

import android.content.Context;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingMenuExt extends SlidingMenu {
    public SlidingMenuExt(Context context) {
        super(context);
    }
}
