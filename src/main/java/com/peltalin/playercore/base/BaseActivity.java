/*
 * The common base of the app's activities; it adds nothing to Activity.
 */
package com.peltalin.playercore.base;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
