package com.selvario.islamkit.duaas;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DuaasTest {

    private SharedPreferences prefs;
    private String[] titles;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.duaa_titles);
    }

    /** Starts the app and taps the home screen's Duaas card. */
    private DuaasMainActivity open() {
        Activity home = Host.startApp();
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.recyclerView);
        cards.scrollToPosition(3);
        Host.idle(100);
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            TextView title = (TextView) card.findViewById(R.id.titleTxt1);
            if (title != null && title.getText().toString().equals(home.getString(R.string.duaas))) {
                card.performClick();
            }
        }
        return (DuaasMainActivity) Host.follow();
    }

    /** Taps the list's row at the given position and returns the dialog it opens. */
    private MaterialDialog tap(DuaasMainActivity activity, int position) {
        View row = activity.recyclerView.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle(100);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private String rowTitle(DuaasMainActivity activity, int position) {
        return ((TextView) activity.recyclerView.getChildAt(position).findViewById(R.id.duaa_title)).getText().toString();
    }

    @Test
    public void opensFromTheHomeCard() {
        DuaasMainActivity activity = open();
        assertEquals(activity.getString(R.string.duaas), activity.toolbar.getTitle().toString());
        assertEquals(activity.getString(R.string.duaas_meaning), activity.titleMeaningTxt.getText().toString());
        assertTrue(activity.imageView.isShown());
        assertEquals(titles.length, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(titles[0], rowTitle(activity, 0));
    }

    @Test
    public void tappedDuaaOpensAndBecomesFavourite() {
        DuaasMainActivity activity = open();
        View star = activity.recyclerView.getChildAt(1).findViewById(R.id.favoriteImg);
        assertEquals(View.INVISIBLE, star.getVisibility());
        MaterialDialog dialog = tap(activity, 1);
        assertEquals(titles[1], dialog.getTitleView().getText().toString());
        assertEquals(activity.getResources().getStringArray(R.array.duaa_texts)[1], dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Host.idle(100);
        star = activity.recyclerView.getChildAt(1).findViewById(R.id.favoriteImg);
        assertEquals(View.VISIBLE, star.getVisibility());
        assertEquals(new HashSet<>(Arrays.asList("2")), prefs.getStringSet("favoriteDuaas", null));
    }

    @Test
    public void favouritesShownAndRemovedThroughTheFab() {
        prefs.edit().putStringSet("favoriteDuaas", new HashSet<>(Arrays.asList("3", "5"))).commit();
        DuaasMainActivity activity = open();
        assertEquals(View.VISIBLE, activity.fab.getVisibility());
        activity.fab.performClick();
        Host.idle(100);
        assertEquals(activity.getString(R.string.duaa_favorites), activity.toolbar.getTitle().toString());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(titles[4], rowTitle(activity, 1));
        tap(activity, 0).getActionButton(DialogAction.POSITIVE).performClick();
        Host.idle(1000);
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(titles[4], rowTitle(activity, 0));
        assertEquals(new HashSet<>(Arrays.asList("5")), prefs.getStringSet("favoriteDuaas", null));
    }

    @Test
    public void backLeaves() {
        DuaasMainActivity activity = open();
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) activity.toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
