/*
 * Shows a category's children and, on a pick, hands the chosen child to the app-wide category
 * listener with forceLoadVideo set. initBean must run before any pick, because it fetches the App
 * singleton that holds that listener.
 */
package com.peltalin.playercore.fragment;

import android.content.Context;
import android.view.View;

import com.peltalin.playercore.App;
import com.peltalin.playercore.App_;
import com.peltalin.playercore.R;
import com.peltalin.playercore.model.Category;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_list)
public class FrontFragment extends VideoListFragment {
    App mApp;

    @Override
    public void initBean(Context context) {
        super.initBean(context);
        mApp = App_.getInstance_(context);
    }

    public void reloadData(Category cat) {
        show(cat.getName(), cat.getChild());
    }

    @Override
    void onPick(Object item, View view) {
        mApp.CategoryListener.onCategorySelected((Category) item, true);
    }
}
