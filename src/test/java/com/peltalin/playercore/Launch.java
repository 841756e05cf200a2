package com.peltalin.playercore;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltalin.playercore.activity.CategoryListActivity_;
import com.sun.net.httpserver.HttpServer;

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
 * The host's part: starts the stub server (not with -Dstub=off) and the launcher on the -Ddevice named
 * (phone, tablet or tv), then prints the texts on the screen, the phone's menu's among them.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        HttpServer server = "off".equals(System.getProperty("stub")) ? null : StubServer.start();
        String device = System.getProperty("device", "phone");
        RuntimeEnvironment.setQualifiers(device.equals("tv") ? "television" : device.equals("tablet") ? "sw600dp" : "");
        View screen = Robolectric.buildActivity(CategoryListActivity_.class).setup().get().getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("Watched"));
        Thread.sleep(1000);
        waitFor(() -> true);
        System.out.println(device + " shows: " + texts(screen));
    }

    /** Runs the main looper, delayed posts included, until done; fails after ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while (!done.getAsBoolean());
    }

    /** The texts of the views below root that are not gone, in layout order. */
    public static List<String> texts(View root) {
        return textViews(root, new ArrayList<>()).stream().map(view -> view.getText().toString()).collect(toList());
    }

    public static List<TextView> textViews(View view, List<TextView> found) {
        if (view instanceof TextView && view.getVisibility() != View.GONE) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
