/*
 * Two Robolectric tests of the app's start. The first checks that the launcher intent names the
 * splash and that the splash's services build the Quran database with 6236 Arabic rows. It then
 * checks that after 1600 ms the splash finishes and the home screen has five adapter items, whose
 * positions 1 to 4 carry the four card titles. The second checks that pressing back on the splash
 * and then destroying it leaves no later activity start. Both reset process statics with
 * Host.newProcess first, so state from earlier tests does not carry over.
 */
package com.selvario.islamkit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvario.islamkit.common.IslamKitApplication;
import com.selvario.islamkit.main.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashCreatesDatabaseAndReachesHomeWithFourCards() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof IslamKitApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());

        Host.newProcess();
        // The launch intent is passed in, so the splash gets what Android would give it.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, splash.appTitle.getVisibility());
        // The database is read only after the services started by the splash have run to the end.
        Host.runServices();
        // OPEN_READONLY fails if the file was not created, which makes the test fail.
        File db = app.getDatabasePath("TheNobleQuran1");
        try (SQLiteDatabase quran = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor count = quran.rawQuery("select count(*) from quran_arabic", null)) {
            count.moveToFirst();
            assertEquals(6236, count.getInt(0));
        }

        // 1600 ms lets the splash's timer fall due, so it is finishing and has queued the home
        // screen.
        Host.idle(1600);
        assertTrue(splash.isFinishing());
        Activity home = Host.follow();
        assertTrue(home instanceof MainActivity);
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.recyclerView);
        // Five items but only four titles checked: position 0 is not one of the cards.
        assertEquals(5, cards.getAdapter().getItemCount());
        String[] titles = {"Quran", "Shahada", "Duaas", "Asma ul Husna"};
        for (int i = 1; i <= 4; i++) {
            // findViewByPosition returns only attached views, so each card is scrolled in and
            // given 20 ms to be laid out.
            cards.scrollToPosition(i);
            Host.idle(20);
            View card = cards.getLayoutManager().findViewByPosition(i);
            assertEquals(titles[i - 1], ((TextView) card.findViewById(R.id.titleTxt1)).getText().toString());
        }
    }

    @Test
    public void backDuringTheSplashLeavesTheApp() {
        Host.newProcess();
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        Host.idle(1600);
        // The full 1600 ms wait shows that no delayed start survives back and destroy.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
