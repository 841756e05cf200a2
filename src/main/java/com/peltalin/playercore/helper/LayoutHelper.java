/*
 * Picks the orientation and the category list layout for the device. TVs get landscape and the TV
 * layout. Two-pane screens get the tablet layout, and all others the phone layout, both with any
 * orientation.
 */
package com.peltalin.playercore.helper;

import android.content.pm.ActivityInfo;

import com.peltalin.playercore.R;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class LayoutHelper {
    @Bean
    Utils util;

    public int getOrientation() {
        return util.isTV() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public int getListCategoryScreen() {
        if (util.isTV()) {
            return R.layout.activity_category_list_tv;
        }
        return util.isTablet ? R.layout.activity_category_list_tablet : R.layout.activity_category_list;
    }
}
