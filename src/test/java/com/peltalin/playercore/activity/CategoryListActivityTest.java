package com.peltalin.playercore.activity;

import static com.peltalin.playercore.Launch.textViews;
import static com.peltalin.playercore.Launch.texts;
import static com.peltalin.playercore.Launch.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.peltalin.playercore.R;
import com.peltalin.playercore.helper.Utils_;
import com.peltalin.playercore.model.Video;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {
    static final int MENU = R.id.frame_categories;
    static final int MAIN = R.id.main_fragment;
    HttpServer server;
    CategoryListActivity activity;
    /** Where click, await and started look. */
    Activity screen;

    @Before
    public void serve() throws Exception {
        server = StubServer.start();
    }

    /** Utils, a singleton, would keep the last test's context. */
    @After
    public void reset() throws Exception {
        server.stop(0);
        Field instance = Utils_.class.getDeclaredField("instance_");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    void start(String qualifiers) throws Exception {
        RuntimeEnvironment.setQualifiers(qualifiers);
        screen = activity = Robolectric.buildActivity(CategoryListActivity_.class).setup().get();
        await(MENU, "Watched");
    }

    void await(int id, String... texts) throws Exception {
        waitFor(() -> texts(screen.findViewById(id)).containsAll(asList(texts)));
    }

    void click(int id, String text) {
        TextView view = textViews(screen.findViewById(id), new ArrayList<>()).stream()
                .filter(shown -> shown.getText().toString().equals(text)).findFirst().get();
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
    }

    Intent started(Class<?> expected) throws Exception {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    void swipe() {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            activity.menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == 0 ? 10 : 200, 100, 0));
        }
    }

    @Test
    public void phoneStartsAndItsMenuOpensAFrontPage() throws Exception {
        start("");
        assertEquals(asList("Categories", "Home", "Favourites", "Watched", "Movies", "News", "Staff Picks"),
                texts(activity.findViewById(MENU)));
        await(MAIN, "Home", "Movies");
        assertTrue(activity.findViewById(R.id.adView).isShown());
        click(MAIN, "Menu");
        click(MENU, "Movies");
        await(MAIN, "Action", "Comedy");
        assertFalse(activity.menu.isMenuShowing());
        click(MAIN, "Comedy");
        await(MAIN, "Laugh Track");
        activity.openLeftMenu();
        activity.onBackPressed();
        activity.lockLeftMenu(true);
        swipe();
        assertFalse(activity.menu.isMenuShowing());
        activity.lockLeftMenu(false);
        swipe();
        assertTrue(activity.menu.isMenuShowing());
    }

    @Test
    public void startGoesOnWithoutServer() throws Exception {
        server.stop(0);
        start("sw600dp");
        assertEquals(asList("Categories", "Home", "Favourites", "Watched"), texts(activity.findViewById(MENU)));
    }

    @Test
    public void homeOpensTheVideoListScreen() throws Exception {
        start("");
        await(MAIN, "News");
        click(MAIN, "News");
        screen = Robolectric.buildActivity(VideoListPhoneActivity_.class, started(VideoListPhoneActivity_.class))
                .setup().get();
        await(android.R.id.content, "Morning Report");
    }

    @Test
    public void tabletStepsThroughTheTreeAndBack() throws Exception {
        start("sw600dp");
        activity.util.isUseFrontPage = false;
        activity.util.isUseDetailAd = false;
        click(MENU, "Movies");
        await(MENU, "Action");
        click(MENU, "Action");
        await(MENU, "Classic Action");
        activity.onBackPressed();
        activity.onBackPressed();
        await(MENU, "Staff Picks");
        click(MENU, "Staff Picks");
        await(MAIN, "Laugh Track");
        click(MAIN, "Laugh Track");
        started(VideoDetailTabletActivity_.class);
        activity.startLoadListVideo(99, "Gone");
        await(MAIN, "Gone");
        assertEquals(asList("Menu", "Gone"), texts(activity.findViewById(MAIN)));
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedVideoPassesTheAdAndIsKeptOnce() throws Exception {
        start("");
        click(MENU, "News");
        await(MAIN, "Morning Report");
        click(MAIN, "Morning Report");
        Intent detail = started(VideoDetailPhoneActivity_.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < 2; i++) {
            screen = Robolectric.buildActivity(VideoDetailPhoneActivity_.class, detail).setup().get();
            click(R.id.favourite, "Favourite");
        }
        screen = activity;
        waitFor(() -> activity.manager.getLocalVideos(Video.TYPE_VIDEO_FOVARITE).size() > 0);
        // Back from the detail screen: the exit transition, which Robolectric never ends, is over.
        ((ViewGroup) activity.getWindow().getDecorView()).suppressLayout(false);
        click(MENU, "Favourites");
        await(MAIN, "Favourites", "Morning Report");
        click(MENU, "Watched");
        await(MAIN, "Watched", "Morning Report");
        assertEquals(1, activity.manager.getLocalVideos(Video.TYPE_VIDEO_WATCHED).size());
    }

    @Test
    public void tvListsNoHomeAndOpensTheDetailAtOnce() throws Exception {
        start("television");
        assertFalse(texts(activity.findViewById(MENU)).contains("Home"));
        click(MENU, "News");
        await(R.id.video_list_fragment, "Morning Report");
        click(R.id.video_list_fragment, "Morning Report");
        started(VideoDetailActivity_.class);
    }

    @Test
    public void amazonSettingShowsItsBannerAndTheAppLovinAd() throws Exception {
        start("");
        activity.util.ads = "amazon";
        activity.util.isUseAmazonAd = true;
        activity.loadBannerAd();
        assertTrue(activity.findViewById(R.id.ad_view).isShown());
        activity.loadAmazonAd();
        click(MENU, "News");
        await(MAIN, "Morning Report");
        click(MAIN, "Morning Report");
        started(VideoDetailPhoneActivity_.class);
    }
}
