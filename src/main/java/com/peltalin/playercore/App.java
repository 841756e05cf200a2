package com.peltalin.playercore;

import com.peltalin.playercore.fragment.CategoryListFragment;
import com.peltalin.playercore.inteface.ILeftMenuManager;
import com.peltalin.playercore.inteface.VideoListFragmentListener;

import org.androidannotations.annotations.EBean;

/**
 * The activity that answers the fragments, and the list shown (-1 home, -2 favourites, -3 watched).
 */
@EBean(scope = EBean.Scope.Singleton)
public class App {
    public CategoryListFragment.CategoryListFragmentListener CategoryListener;
    public VideoListFragmentListener VideoListener;
    public ILeftMenuManager leftListener;
    public int SelectedCategoryId = -1;
}
