package com.peltalin.playercore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltalin.playercore.activity.CategoryListActivity;
import com.peltalin.playercore.activity.CategoryListActivity_;
import com.peltalin.playercore.helper.Utils_;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The host's part: starts the stub server (not with -Dstub=off) and the launcher on a phone or on the
 * -Ddevice qualifiers' device, then prints the texts on the screen, the menu's among them.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        if (!"off".equals(System.getProperty("stub"))) {
            StubServer.start();
        }
        View screen = start(System.getProperty("device", "")).getWindow().getDecorView();
        Thread.sleep(1000);
        waitFor(() -> true);
        System.out.println(texts(screen));
    }

    /** Starts the launcher as in a new process, with no Utils left from before; waits for its categories. */
    public static CategoryListActivity start(String qualifiers) throws Exception {
        Field instance = Utils_.class.getDeclaredField("instance_");
        instance.setAccessible(true);
        instance.set(null, null);
        RuntimeEnvironment.setQualifiers(qualifiers);
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity_.class).setup().get();
        waitFor(() -> texts(activity.findViewById(R.id.frame_categories)).contains("Watched"));
        return activity;
    }

    /** Runs the main looper, delayed posts too, until done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while (!done.getAsBoolean());
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() != View.GONE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
