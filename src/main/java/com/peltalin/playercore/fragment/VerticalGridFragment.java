/*
 * The video list laid out as a grid of three columns, set once its views are bound.
 */
package com.peltalin.playercore.fragment;

import com.peltalin.playercore.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_list)
public class VerticalGridFragment extends VideoListFragment {
    @AfterViews
    void columns() {
        list.setNumColumns(3);
    }
}
