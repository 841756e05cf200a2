package com.peltalin.playercore.activity;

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

import com.applovin.adview.AppLovinInterstitialAd;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.peltalin.playercore.App_;
import com.peltalin.playercore.Launch;
import com.peltalin.playercore.R;
import com.peltalin.playercore.helper.Utils_;
import com.peltalin.playercore.model.Video;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {
    HttpServer server;
    CategoryListActivity activity;

    @Before
    public void serve() throws Exception {
        server = StubServer.start();
    }

    @After
    public void reset() throws Exception {
        server.stop(0);
        for (Class<?> singleton : asList(Utils_.class, App_.class)) {
            Field instance = singleton.getDeclaredField("instance_");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        OpenHelperManager.setHelper(null);
    }

    void start(String qualifiers) throws Exception {
        RuntimeEnvironment.setQualifiers(qualifiers);
        activity = Robolectric.buildActivity(CategoryListActivity_.class).setup().get();
        waitFor(() -> texts(activity.findViewById(R.id.frame_categories)).contains("Watched"));
    }

    void await(Activity screen, int id, String... texts) throws Exception {
        waitFor(() -> texts(screen.findViewById(id)).containsAll(asList(texts)));
    }

    static void click(Activity screen, int id, String text) {
        for (TextView view : Launch.textViews(screen.findViewById(id), new java.util.ArrayList<>())) {
            if (view.getText().toString().equals(text)) {
                if (view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    list.performItemClick(view, list.getPositionForView(view), 0);
                } else {
                    view.performClick();
                }
                return;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    Intent started() throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void phoneStartsWithHomeAndTheCategoriesInTheMenu() throws Exception {
        start("");
        assertEquals(asList("Categories", "Home", "Favourites", "Watched", "Movies", "News", "Staff Picks"),
                texts(activity.findViewById(R.id.frame_categories)));
        await(activity, R.id.main_fragment, "Menu", "Home", "Movies", "News");
        assertTrue(activity.findViewById(R.id.adView).isShown());
    }

    @Test
    public void startGoesOnWithoutServer() throws Exception {
        server.stop(0);
        start("sw600dp");
        assertEquals(asList("Categories", "Home", "Favourites", "Watched"),
                texts(activity.findViewById(R.id.frame_categories)));
    }

    @Test
    public void menuButtonPickBackAndLock() throws Exception {
        start("");
        await(activity, R.id.main_fragment, "Movies");
        click(activity, R.id.main_fragment, "Menu");
        assertTrue(activity.menu.isMenuShowing());
        click(activity, R.id.frame_categories, "News");
        assertFalse(activity.menu.isMenuShowing());
        await(activity, R.id.main_fragment, "News", "Morning Report", "Evening Report");
        activity.openLeftMenu();
        activity.onBackPressed();
        assertFalse(activity.menu.isMenuShowing());
        activity.lockLeftMenu(true);
        swipe();
        assertFalse(activity.menu.isMenuShowing());
        activity.lockLeftMenu(false);
        swipe();
        assertTrue(activity.menu.isMenuShowing());
    }

    void swipe() {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            activity.menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == 0 ? 10 : 200, 100, 0));
        }
    }

    @Test
    public void frontPageShowsChildrenAndLoadsAPickedOne() throws Exception {
        start("");
        click(activity, R.id.frame_categories, "Movies");
        await(activity, R.id.main_fragment, "Movies", "Action", "Comedy");
        click(activity, R.id.main_fragment, "Comedy");
        await(activity, R.id.main_fragment, "The Old Duel", "Laugh Track");
    }

    @Test
    public void homeOpensTheVideoListScreen() throws Exception {
        start("");
        await(activity, R.id.main_fragment, "News");
        click(activity, R.id.main_fragment, "News");
        Activity list = Robolectric.buildActivity(VideoListPhoneActivity_.class, started()).setup().get();
        await(list, android.R.id.content, "News", "Morning Report");
        click(list, android.R.id.content, "Morning Report");
        assertEquals(VideoDetailPhoneActivity_.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabletStepsThroughTheTreeAndBack() throws Exception {
        start("sw600dp");
        activity.util.isUseFrontPage = false;
        click(activity, R.id.frame_categories, "Movies");
        await(activity, R.id.frame_categories, "Action", "Comedy");
        await(activity, R.id.main_fragment, "Movies", "Ocean Chase", "Mountain Run");
        click(activity, R.id.frame_categories, "Action");
        await(activity, R.id.frame_categories, "Classic Action");
        activity.onBackPressed();
        await(activity, R.id.frame_categories, "Comedy");
        activity.onBackPressed();
        await(activity, R.id.frame_categories, "News");
        await(activity, R.id.main_fragment, "Movies");
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leafCustomListAndAFailedList() throws Exception {
        start("sw600dp");
        click(activity, R.id.frame_categories, "News");
        await(activity, R.id.main_fragment, "Morning Report", "Evening Report");
        click(activity, R.id.frame_categories, "Staff Picks");
        await(activity, R.id.main_fragment, "Ocean Chase", "Laugh Track", "Evening Report");
        activity.startLoadListVideo(99, "Gone");
        await(activity, R.id.main_fragment, "Gone");
        assertEquals(asList("Gone"), texts(activity.findViewById(R.id.main_fragment)).subList(1, 2));
    }

    @Test
    public void pickedVideoPassesTheAdAndIsKept() throws Exception {
        start("");
        click(activity, R.id.frame_categories, "News");
        await(activity, R.id.main_fragment, "Morning Report");
        click(activity, R.id.main_fragment, "Morning Report");
        Intent detail = started();
        assertEquals(VideoDetailPhoneActivity_.class.getName(), detail.getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < 2; i++) {
            ActivityController<?> screen = Robolectric.buildActivity(VideoDetailPhoneActivity_.class, detail).setup();
            click(screen.get(), R.id.favourite, "Favourite");
            screen.pause().stop().destroy();
        }
        // Back from the detail screen: the exit transition, which Robolectric never ends, is over.
        ((ViewGroup) activity.getWindow().getDecorView()).suppressLayout(false);
        click(activity, R.id.frame_categories, "Favourites");
        await(activity, R.id.main_fragment, "Favourites", "Morning Report");
        click(activity, R.id.frame_categories, "Watched");
        await(activity, R.id.main_fragment, "Watched", "Morning Report");
        assertEquals(1, activity.manager.getLocalVideos(Video.TYPE_VIDEO_WATCHED).size());
    }

    @Test
    public void tabletAndTvOpenTheirDetailScreens() throws Exception {
        start("sw600dp");
        activity.util.isUseDetailAd = false;
        click(activity, R.id.frame_categories, "News");
        await(activity, R.id.main_fragment, "Morning Report");
        click(activity, R.id.main_fragment, "Morning Report");
        assertEquals(VideoDetailTabletActivity_.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void tvListsNoHomeAndOpensTheDetailAtOnce() throws Exception {
        start("television");
        assertEquals(asList("Categories", "Favourites", "Watched", "Movies", "News", "Staff Picks"),
                texts(activity.findViewById(R.id.frame_categories)));
        click(activity, R.id.frame_categories, "News");
        await(activity, R.id.video_list_fragment, "Morning Report");
        click(activity, R.id.video_list_fragment, "Morning Report");
        assertEquals(VideoDetailActivity_.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void amazonSettingShowsItsBannerAndAppLovinAd() throws Exception {
        start("");
        activity.util.ads = "amazon";
        activity.util.isUseAmazonAd = true;
        activity.loadBannerAd();
        assertTrue(activity.findViewById(R.id.ad_view).isShown());
        activity.loadAmazonAd();
        waitFor(() -> AppLovinInterstitialAd.isAdReadyToDisplay(activity));
        activity.OnVideoSelected(new Video(5, "Morning Report", "", "", ""), activity.mainLoading);
        assertEquals(VideoDetailPhoneActivity_.class.getName(), started().getComponent().getClassName());
    }
}
