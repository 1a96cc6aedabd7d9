/*
 * Robolectric tests for the Duaas list screen, reached through the home screen's card, using the
 * default shared preferences as the store the screen reads favourites from and writes them to.
 * Each test reopens the app fresh, and checks the rows against the duaa_titles resource array. The
 * tests cover tapping a row to open its dialog and mark it favourite, the fab's favourites-only
 * view, and the up button. Favourites are stored as position plus one, as strings: row 1 becomes
 * "2", and the seeded "3" and "5" are rows 2 and 4.
 */
package com.selvario.islamkit.duaas;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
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

    /**
     * The tests seed and check the "favoriteDuaas" string set here directly, outside the activity.
     */
    private SharedPreferences prefs;
    /**
     * Expected row titles in list order, so an index here equals an adapter position.
     */
    private String[] titles;

    @Before
    public void setUp() {
        // Read again in every setUp because Robolectric gives each test a fresh application, so
        // the preferences start empty.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.duaa_titles);
    }

    /** Starts the app and taps the home screen's Duaas card. */
    private DuaasMainActivity open() {
        return (DuaasMainActivity) Host.openCard(Host.startApp(), 3);
    }

    /** Taps the list's row at the given position and returns the dialog it opens. */
    private MaterialDialog tap(DuaasMainActivity activity, int position) {
        // getChildAt counts attached children, not adapter positions, so this matches the position
        // only while the list sits unscrolled at its top.
        View row = activity.recyclerView.getChildAt(position);
        // getLeft and getTop are relative to the recycler view, so this touches the centre of the
        // row in the recycler view's own coordinates.
        Host.touch(activity.recyclerView, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        // Lets the click handler run and the dialog show before the latest dialog is read.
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
        // Looked up again because the adapter may have rebound or replaced the row after the
        // change.
        star = activity.recyclerView.getChildAt(1).findViewById(R.id.favoriteImg);
        assertEquals(View.VISIBLE, star.getVisibility());
        // Row 1 is stored as id "2".
        assertEquals(new HashSet<>(Arrays.asList("2")), prefs.getStringSet("favoriteDuaas", null));
    }

    @Test
    public void favouritesShownAndRemovedThroughTheFab() {
        // Committed synchronously before the screen opens, so the activity finds the favourites
        // when it starts.
        prefs.edit().putStringSet("favoriteDuaas", new HashSet<>(Arrays.asList("3", "5"))).commit();
        DuaasMainActivity activity = open();
        assertEquals(View.VISIBLE, activity.fab.getVisibility());
        activity.fab.performClick();
        Host.idle(100);
        assertEquals(activity.getString(R.string.duaa_favorites), activity.toolbar.getTitle().toString());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        // Favourite "5" is title index 4, on the second row.
        assertEquals(titles[4], rowTitle(activity, 1));
        // Row 0 is favourite "3"; confirming its dialog in the favourites view removes it.
        tap(activity, 0).getActionButton(DialogAction.POSITIVE).performClick();
        Host.idle(1000);
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        // The remaining favourite has moved up to the first row.
        assertEquals(titles[4], rowTitle(activity, 0));
        assertEquals(new HashSet<>(Arrays.asList("5")), prefs.getStringSet("favoriteDuaas", null));
    }

    @Test
    public void backLeaves() {
        DuaasMainActivity activity = open();
        // The toolbar's up button must finish the screen.
        Host.clickUp(activity.toolbar);
        assertTrue(activity.isFinishing());
    }
}
