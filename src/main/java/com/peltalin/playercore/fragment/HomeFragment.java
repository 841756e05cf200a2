/*
 * A home page that lists the server's root categories, loaded on a background thread as soon as
 * initBean runs. A pick opens the phone video list screen through the app's category listener, so
 * that listener must be a CategoryListActivity.
 */
package com.peltalin.playercore.fragment;

import android.content.Context;
import android.view.View;

import com.peltalin.playercore.R;
import com.peltalin.playercore.activity.CategoryListActivity;
import com.peltalin.playercore.model.Category;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_list)
public class HomeFragment extends FrontFragment {
    @Override
    public void initBean(Context context) {
        super.initBean(context);
        loadHome();
    }

    @Background
    void loadHome() {
        show("Home", manager.getCategories());
    }

    @Override
    void onPick(Object item, View view) {
        Category cat = (Category) item;
        ((CategoryListActivity) mApp.CategoryListener).gotoVideoListPhone(cat.getId(), cat);
    }
}
