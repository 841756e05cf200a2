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
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.peltalin.playercore.App_;
import com.peltalin.playercore.Launch;
import com.peltalin.playercore.R;
import com.peltalin.playercore.helper.Utils_;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        assertFalse(activity.menu.isMenuShowing());
    }

    @Test
    public void startGoesOnWithoutServer() throws Exception {
        server.stop(0);
        start("sw600dp");
        assertEquals(asList("Categories", "Home", "Favourites", "Watched"),
                texts(activity.findViewById(R.id.frame_categories)));
    }
}
