/*
 * Shows a title and a list of items and passes each pick on; subclasses change what a pick does.
 * Loads run on the serial db queue, then hand their title and items to show on the UI thread. A
 * load can end before the views exist, so show stores the data and bind applies it. bind runs once
 * when the views are made and again after each show.
 */
package com.peltalin.playercore.fragment;

import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.peltalin.playercore.R;
import com.peltalin.playercore.inteface.ILeftMenuManager;
import com.peltalin.playercore.inteface.VideoListFragmentListener;
import com.peltalin.playercore.manager.AppManager;
import com.peltalin.playercore.manager.AppManager_;
import com.peltalin.playercore.model.Category;
import com.peltalin.playercore.model.Video;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * Items that come before the view are kept till it is made.
 */
@EFragment(R.layout.fragment_list)
public class VideoListFragment extends Fragment {
    /**
     * When this is null, the menu button is hidden and must not be clicked.
     */
    public ILeftMenuManager leftMenuManager;
    @Bean
    AppManager manager;
    @ViewById
    GridView list;
    @ViewById
    TextView title;
    @ViewById
    View menu;
    VideoListFragmentListener listener;
    String titleText;
    /**
     * Starts empty, so a bind before any load shows no rows.
     */
    List<?> items = new ArrayList<>();

    /**
     * Sets the manager at once, so loads started right after building the fragment have one.
     */
    public void initBean(Context context) {
        manager = AppManager_.getInstance_(context);
    }

    public void setVideoListFragmentListener(VideoListFragmentListener listener) {
        this.listener = listener;
    }

    /** Serial with keepVideo, the loads end in the order asked, with what was kept. */
    @Background(serial = "db")
    public void startLoadVideos(int catId, String title) {
        show(title, manager.getVideos(catId));
    }

    @Background(serial = "db")
    public void startLoadLocalVideos(int type) {
        show(type == Video.TYPE_VIDEO_FAVORITE ? "Favourites" : "Watched", manager.getLocalVideos(type));
    }

    /**
     * A null category gives a null title; the id alone chooses the videos.
     */
    public void startLoadCustomVideos(int catId, Category cat) {
        startLoadVideos(catId, cat == null ? null : cat.getName());
    }

    @UiThread
    void show(String title, List<?> items) {
        titleText = title;
        this.items = items;
        bind();
    }

    @AfterViews
    void bind() {
        // list is null until the views are bound; bind then runs again through AfterViews with
        // whatever show stored.
        if (list != null) {
            title.setText(titleText);
            // The menu button shows only on one-pane screens that have a left menu manager.
            menu.setVisibility(leftMenuManager == null || getResources().getBoolean(R.bool.isTwoPane) ? View.GONE
                    : View.VISIBLE);
            list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, items));
            // The listener reads the items field when a row is clicked, so it follows the latest
            // show.
            list.setOnItemClickListener((parent, view, position, id) -> onPick(items.get(position), view));
        }
    }

    @Click
    void menu() {
        leftMenuManager.toggleLeftMenu();
    }

    /**
     * The default pick needs the item to be a Video and a listener to be set.
     */
    void onPick(Object item, View view) {
        listener.OnVideoSelected((Video) item, view);
    }
}
