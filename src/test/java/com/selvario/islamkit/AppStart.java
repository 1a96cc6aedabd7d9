/*
 * Drives the whole app in one long JUnit method. An optional local download server is set up
 * first, then the splash activity is built. Each round of the loop runs the pending services, lets
 * time pass, saves a screenshot and moves to the next started activity through Host.follow, and
 * the loop stops when none was started. Host's static helpers hold all the shared state; the loop
 * keeps only the current activity and the counter n that starts each file name.
 */
package com.selvario.islamkit;

import android.app.Activity;

import com.selvario.islamkit.standin.DownloadServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): runs the app the way Android would, in Robolectric, its host. It launches the
 * launcher activity, lets its timers run, follows each activity that is started, runs each service that is
 * started, and writes a PNG of each screen it reaches to target/screens/. With -Dserve=FOLDER it first starts the
 * download server stand-in on -Dport (default 8099) and points the app's HTTP at it.
 * Not a test: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi") // the screen is the size of the screenshots, so they are drawn as laid out
public class AppStart {

    @Test
    public void start() throws Exception {
        String folder = System.getProperty("serve");
        if (folder != null) {
            // Integer.getInteger falls back to 8099 when the port property is absent or is not a
            // number.
            DownloadServer server = new DownloadServer(new File(folder), Integer.getInteger("port", 8099));
            server.useAsProxy();
            System.out.println("Download server stand-in: " + folder + " on 127.0.0.1:" + server.getPort());
        }
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // n numbers the screens from 1, so the files sort in the order they were reached, e.g.
        // 1-SplashScreenActivity, then 2-MainActivity.
        for (int n = 1; activity != null; n++) {
            Host.runServices();
            // Images load on Picasso's threads and land after a batch delay of app time: let 500 ms pass in
            // steps, with real waits, before the screen is drawn.
            for (int step = 0; step < 10; step++) {
                Thread.sleep(50);
                Host.idle(50);
            }
            System.out.println("Screen: " + Host.screenshot(activity, n + "-" + activity.getClass().getSimpleName()));
            // With the 500 ms above this makes 1600 ms per screen, the same wait startApp uses
            // after the splash, so delayed starts fall due before follow looks.
            Host.idle(1100);
            activity = Host.follow();
        }
    }
}
