/*
 * Drives the category list screen under Robolectric against a local stub server, with phone,
 * tablet (sw600dp) and television qualifiers. Each test starts the screen through Launch.start,
 * which waits for the menu's categories. It then clicks rows by their text and checks what is
 * shown or which activity was started. Started activities are built by hand from their intents,
 * and screen tracks which one the clicks and waits search. The stub server is started before each
 * test and stopped after it.
 */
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

import com.peltalin.playercore.R;
import com.peltalin.playercore.Launch;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {
    static final int MENU = R.id.frame_categories;
    static final int MAIN = R.id.main_fragment;
    HttpServer server;
    CategoryListActivity activity;
    /**
     * The activity that await and click search; a test switches it to a started screen while it
     * works in that screen.
     */
    Activity screen;

    @Before
    public void serve() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    void start(String qualifiers) throws Exception {
        screen = activity = Launch.start(qualifiers);
    }

    /**
     * Waits until the view's shown texts include every given text, in any order.
     */
    void await(int id, String... texts) throws Exception {
        waitFor(() -> texts(screen.findViewById(id)).containsAll(asList(texts)));
    }

    void click(int id, String text) throws Exception {
        await(id, text);
        AdapterView<?> list = screen.findViewById(id).findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(text)) {
                // getChildAt counts only visible rows, so the adapter position adds the first
                // visible one; every row with that text is clicked.
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
            }
        }
    }

    Intent started(Class<?> expected) throws Exception {
        // Waits first, because the start can come only after a background load or a UI-thread
        // post.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void phonePicksFromItsMenuAndFrontPageAndKeepsAFavourite() throws Exception {
        start("");
        // A phone root with the server up lists the fixed rows, then the stub's categories in
        // order.
        assertEquals(asList("Categories", "Home", "Favourites", "Watched", "Movies", "News", "Staff Picks"),
                texts(activity.findViewById(MENU)));
        assertTrue(activity.findViewById(R.id.adView).isShown());
        // Opens the left menu through the main list's menu button.
        activity.findViewById(MAIN).findViewById(R.id.menu).performClick();
        click(MENU, "Movies");
        click(MAIN, "Comedy");
        click(MAIN, "Laugh Track");
        assertFalse(activity.menu.isMenuShowing());
        // Building the detail screen from the intent runs its setup, which keeps the video as
        // watched.
        screen = Robolectric.buildActivity(VideoDetailPhoneActivity_.class, started(VideoDetailPhoneActivity_.class))
                .setup().get();
        screen.findViewById(R.id.favourite).performClick();
        screen = activity;
        // Back from the detail screen: the exit transition, which Robolectric never ends, is over.
        ((ViewGroup) activity.getWindow().getDecorView()).suppressLayout(false);
        activity.openLeftMenu();
        click(MENU, "Favourites");
        // The favourite kept on the detail screen shows up in the favourites list.
        await(MAIN, "Favourites", "Laugh Track");
        activity.openLeftMenu();
        // With the menu open, a back press and then the lock must leave the menu closed and
        // ignoring touches, as the assertion checks.
        activity.onBackPressed();
        activity.lockLeftMenu(true);
        assertFalse(activity.menu.isMenuShowing() || activity.menu.onTouchEvent(MotionEvent.obtain(0, 0, 0, 0, 0, 0)));
    }

    @Test
    public void startGoesOnWithoutServer() throws Exception {
        // With the server stopped, the root menu holds only the fixed rows, because the failed
        // fetch gives no categories.
        server.stop(0);
        start("sw600dp");
        assertEquals(asList("Categories", "Home", "Favourites", "Watched"), texts(activity.findViewById(MENU)));
    }

    @Test
    public void homeOpensTheVideoListScreen() throws Exception {
        start("");
        click(MAIN, "News");
        // On a phone, the Home page starts the video list screen for the picked category.
        screen = Robolectric.buildActivity(VideoListPhoneActivity_.class, started(VideoListPhoneActivity_.class))
                .setup().get();
        click(android.R.id.content, "Morning Report");
        started(VideoDetailPhoneActivity_.class);
    }

    @Test
    public void tabletStepsThroughTheTreeAndBack() throws Exception {
        start("sw600dp");
        // Clears two settings on the shared Utils before any pick.
        activity.util.isUseFrontPage = false;
        activity.util.isUseDetailAd = false;
        click(MENU, "Movies");
        click(MENU, "Action");
        await(MENU, "Classic Action");
        // Two back presses climb from Action's level back up to the root.
        activity.onBackPressed();
        activity.onBackPressed();
        // A load for id 99 shows the title Gone and, as the assertion checks, no rows.
        activity.startLoadListVideo(99, "Gone");
        await(MAIN, "Gone");
        assertEquals(asList("Gone"), texts(activity.findViewById(MAIN)));
        click(MENU, "Staff Picks");
        click(MAIN, "Laugh Track");
        started(VideoDetailTabletActivity_.class);
        // Two more back presses leave the screen finishing.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tvListsNoHomeAndOpensTheDetailAtOnce() throws Exception {
        start("television");
        // The TV root leaves out Home.
        assertFalse(texts(activity.findViewById(MENU)).contains("Home"));
        click(MENU, "News");
        // On TV, the videos appear in their own pane, and a pick starts the base detail class.
        click(R.id.video_list_fragment, "Morning Report");
        started(VideoDetailActivity_.class);
    }

    @Test
    public void amazonSettingShowsItsBannerAndTheAppLovinAd() throws Exception {
        start("");
        // Switches the shared settings to Amazon ads before the banner is loaded again.
        activity.util.ads = "amazon";
        activity.util.isUseAmazonAd = true;
        activity.loadBannerAd();
        assertTrue(activity.findViewById(R.id.ad_view).isShown());
        activity.loadAmazonAd();
        click(MENU, "News");
        click(MAIN, "Morning Report");
        started(VideoDetailPhoneActivity_.class);
    }
}
