/*
 * Lists one level of the category tree and turns each pick into a call on its listener. A load
 * fetches the root from the server on a background thread. reloadCategories shows a given list
 * under the parent's name and remembers that parent, so a back press can go up. It reuses the
 * list, title and menu of VideoListFragment and overrides only what a pick does.
 */
package com.peltalin.playercore.fragment;

import android.view.View;

import com.peltalin.playercore.R;
import com.peltalin.playercore.manager.AppManager;
import com.peltalin.playercore.model.Category;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the category tree: the root's starts with Home (not on TV), Favourites and Watched.
 */
@EFragment(R.layout.fragment_list)
public class CategoryListFragment extends VideoListFragment {
    public interface CategoryListFragmentListener {
        void onCategorySelected(Category cat, boolean forceLoadVideo);

        void onFavoredVideoSelected();

        void onWatchedVideoSelected();

        void onHomeSelected();

        void onCustomCategorySelected(int catId, Category cat);

        void onCategoryBackPress(Category parent);
    }

    /**
     * Null at the root, which is what canBack tests.
     */
    public Category parent;
    CategoryListFragmentListener categoryListener;
    boolean isTV;

    public void setCategoryListFragmentListener(CategoryListFragmentListener listener) {
        categoryListener = listener;
    }

    /**
     * Reuses the TV flag from the last reload, which is false before any reload.
     */
    public void loadCategories(AppManager manager) {
        loadCategories(manager, isTV);
    }

    @Background
    public void loadCategories(AppManager manager, boolean isTV) {
        reloadCategories(manager.getCategories(), null, isTV);
    }

    public void reloadCategories(List<Category> list, Category parent, boolean isTV) {
        this.parent = parent;
        this.isTV = isTV;
        List<Category> rows = new ArrayList<>();
        // Only the root gets the fixed rows; a phone root, for example, lists Home, Favourites and
        // Watched, then the server's categories.
        if (parent == null) {
            if (!isTV) {
                rows.add(new Category(-1, "Home"));
            }
            rows.add(new Category(-2, "Favourites"));
            rows.add(new Category(-3, "Watched"));
        }
        rows.addAll(list);
        show(parent == null ? "Categories" : parent.getName(), rows);
    }

    public boolean canBack() {
        return parent != null;
    }

    public void onBackPress() {
        // categoryListener must be set before a back press.
        categoryListener.onCategoryBackPress(parent);
    }

    @Override
    void onPick(Object item, View view) {
        Category cat = (Category) item;
        if (cat.getId() == -1) {
            categoryListener.onHomeSelected();
        } else if (cat.getId() == -2) {
            categoryListener.onFavoredVideoSelected();
        } else if (cat.getId() == -3) {
            categoryListener.onWatchedVideoSelected();
        } else if (cat.getId() < 0) {
            categoryListener.onCustomCategorySelected(cat.getId(), cat);
        } else {
            categoryListener.onCategorySelected(cat, false);
        }
    }
}
