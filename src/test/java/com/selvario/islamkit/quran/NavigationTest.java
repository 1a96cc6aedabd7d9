/*
 * Robolectric tests of moving around the reading screen: the quick-access dialog, the search
 * dialog and the dialog a tap on an ayat opens. Each test starts from open() and uses page, text
 * and header from ReadingScreen to reach the sura lists and their rows. Dialog fragments are
 * looked up by tag after pending transactions run, and search results are awaited by polling,
 * since the search finishes off the main thread.
 */
package com.selvario.islamkit.quran;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.activities.QuranMainActivity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.selvario.islamkit.quran.ReadingScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Navigation from the reading screen: quick access, search, and a tap on an ayat. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Pending transactions run first, so a dialog fragment committed by the click before is
     * attached when it is looked up by tag.
     */
    private static View dialog(QuranMainActivity quran, String tag) {
        quran.getSupportFragmentManager().executePendingTransactions();
        return ((DialogFragment) quran.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The menu is opened and idled before its quick-access entry is clicked.
     */
    private static View quickAccess(QuranMainActivity quran) {
        quran.findViewById(R.id.menuBtn).performClick();
        Host.idle(100);
        quran.findViewById(R.id.menuQuickAccess).performClick();
        return dialog(quran, "quickAccessDialog");
    }

    /** The page shows the row at its top, highlighted. */
    private static void assertAt(QuranMainActivity quran, int sura, int row) {
        // Page index is sura minus one, and row is an adapter position: going to 97:1 lands on row
        // 1, and row 1 of sura 1 holds 1:2.
        Host.idle(100);
        RecyclerView list = page(quran, sura - 1);
        assertEquals(row, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        View container = list.findViewHolderForAdapterPosition(row).itemView;
        // The highlighted row is recognised by the drawable resource its background was created
        // from.
        assertEquals(R.drawable.cell_shadow8bis, shadowOf(container.getBackground()).getCreatedFromResId());
    }

    /** A finger's tap in the middle of the row. */
    private static void tap(RecyclerView list, int row) {
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        // The tap goes to the row's centre in the list's coordinates, and the idle lets the dialog
        // it opens appear.
        Host.touch(list, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
        Host.idle(500);
    }

    /**
     * One start plus goes from sura 1 to 2; end progress is zero-based, so 254 shows ayat 255. OK
     * turns the pager to item 1, puts row 255 on top, highlighted, and closes the dialog.
     */
    @Test
    public void quickAccessGoesToTheChosenAyat() {
        QuranMainActivity quran = open();
        View qa = quickAccess(quran);
        qa.findViewById(R.id.startPlusBtn).performClick();
        assertEquals("2-Al-Baqarah", shown(qa, R.id.startTxt));
        ((DiscreteSeekBar) qa.findViewById(R.id.endSeekbar)).setProgress(254);
        assertEquals("255", shown(qa, R.id.endTxt));
        assertEquals("Allahu la ilaha illa huwa", shown(qa, R.id.endExcerptTxt).substring(0, 25));
        qa.findViewById(R.id.okBtn).performClick();
        assertEquals(1, ((ViewPager) quran.findViewById(R.id.viewpager)).getCurrentItem());
        assertAt(quran, 2, 255);
        assertNull(quran.getSupportFragmentManager().findFragmentByTag("quickAccessDialog"));
    }

    /**
     * Each unit's end bar is pushed to its limit, so progress plus one is the number of ayats in
     * that unit. Summing over all 30 juz, then all 60 hizb, must give 6236 with no gap or overlap,
     * and the last unit must end at 114 : 6.
     */
    @Test
    public void everyJuzAndHizbEndsWhereTheNextBegins() {
        View qa = quickAccess(open());
        DiscreteSeekBar start = (DiscreteSeekBar) qa.findViewById(R.id.startSeekbar);
        DiscreteSeekBar end = (DiscreteSeekBar) qa.findViewById(R.id.endSeekbar);
        for (int unit : new int[]{R.id.juzRB, R.id.hizbRB}) {
            qa.findViewById(unit).performClick();
            int ayats = 0;
            String[] last = new String[unit == R.id.juzRB ? 30 : 60];
            for (int i = 0; i < last.length; i++) {
                start.setProgress(i);
                end.setProgress(Integer.MAX_VALUE); // the bar stops at the unit's last ayat
                ayats += end.getProgress() + 1;
                last[i] = shown(qa, R.id.endTxt);
            }
            // ayats restarts at zero for each unit type, so each type must cover the whole text by
            // itself.
            assertEquals(6236, ayats);
            assertEquals("114 : 6", last[last.length - 1]);
            // juz 22 and hizb 59 end just before juz 23 (36:28) and hizb 60 (87:1)
            assertEquals(unit == R.id.juzRB ? "36 : 27" : "86 : 17", last[unit == R.id.juzRB ? 21 : 58]);
        }
    }

    /** Types the term, picks the search type in the spinner and presses the keyboard's Go key; returns the dialog. */
    private static View search(QuranMainActivity quran, String term) throws Exception {
        // The dialog opens from the reading screen's search menu item and is found by its tag.
        shadowOf(quran).clickMenuItem(R.id.action_search);
        View sd = dialog(quran, "searchDialog");
        EditText edit = (EditText) sd.findViewById(R.id.editText);
        edit.setText(term);
        // Spinner entry 0 is the Arabic search type, as the label shows.
        Host.choose(sd.findViewById(R.id.niceSpinner), 0);
        assertEquals("Arabic", shown(sd, R.id.niceSpinner));
        // The Go action on the keyboard starts the search without the search button.
        edit.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitForResults(sd);
        return sd;
    }

    private static void waitForResults(View sd) throws Exception {
        // Polls until the found line is shown, at most 1500 times 20 ms, about 30 seconds; the
        // sleep gives the search thread time while idle runs the main looper. A timeout is not
        // reported here, so later assertions fail instead.
        for (int n = 0; n < 1500 && sd.findViewById(R.id.foundTxt).getVisibility() != View.VISIBLE; n++) {
            Thread.sleep(20);
            Host.idle(10);
        }
        // Lets the results list lay out before its rows are read.
        Host.idle(100);
    }

    private static RecyclerView results(View sd) {
        return (RecyclerView) sd.findViewById(R.id.container).findViewById(R.id.recyclerview);
    }

    /**
     * The fully marked word finds three ayats, the first with a visible middle header text.
     * Tapping it offers sura 97, ayat 1, and going there shows row 1 on top and closes the search
     * dialog.
     */
    @Test
    public void searchingAnArabicWordListsItsAyatsAndGoesToOne() throws Exception {
        QuranMainActivity quran = open();
        // al-qadr, as the text writes it: alef wasla, sukun and kasra
        View sd = search(quran, "\u0671\u0644\u06E1\u0642\u064E\u062F\u06E1\u0631\u0650");
        assertEquals("Found 3", shown(sd, R.id.foundTxt));
        RecyclerView found = results(sd);
        assertEquals(3, found.getAdapter().getItemCount());
        assertEquals("Inna anzalnahu fee laylati alqadri", text(found, 0, R.id.transcriptionTxt));
        assertEquals(View.VISIBLE, header(found, 0).findViewById(R.id.headerMidTxt).getVisibility());

        tap(found, 0);
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sura 97, ayat 1", offer.getTitleView().getText().toString());
        offer.getActionButton(DialogAction.POSITIVE).performClick();
        assertAt(quran, 97, 1);
        assertNull(quran.getSupportFragmentManager().findFragmentByTag("searchDialog"));
    }

    @Test
    public void ignoringDiacriticsFindsTheBareWord() throws Exception {
        QuranMainActivity quran = open();
        // samad written without its marks
        View sd = search(quran, "\u0635\u0645\u062F");
        // Without the checkbox the bare letters match nothing; ticking it and pressing the search
        // image starts a second search.
        assertEquals("Found 0", shown(sd, R.id.foundTxt));
        sd.findViewById(R.id.checkbox).performClick();
        sd.findViewById(R.id.searchImg).performClick();
        // the app goes to the background before the search ends, and comes back
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // The activity is paused, saved and stopped while that search runs, and the results are
        // awaited while it is stopped.
        system.callActivityOnPause(quran);
        system.callActivityOnSaveInstanceState(quran, new Bundle());
        system.callActivityOnStop(quran);
        waitForResults(sd);
        system.callActivityOnRestart(quran);
        system.callActivityOnStart(quran);
        system.callActivityOnResume(quran);
        // After restart and resume the dialog must show the result that came in while stopped: one
        // ayat.
        assertEquals("Found 1", shown(sd, R.id.foundTxt));
        assertEquals("Allahu alssamadu", text(results(sd), 0, R.id.transcriptionTxt));
    }

    /**
     * Row 1 of sura 1 offers sura 1, ayat 2. The neutral button shares it through a chooser whose
     * wrapped intent carries the title, a newline and the row's Arabic text, and closes the offer.
     * A second tap's positive button goes to the ayat.
     */
    @Test
    public void tappingAnAyatOffersToShareItOrGoThere() {
        QuranMainActivity quran = open();
        tap(page(quran, 0), 1);
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sura 1, ayat 2", offer.getTitleView().getText().toString());
        offer.getActionButton(DialogAction.NEUTRAL).performClick();
        // The share starts a chooser; the intent to share is wrapped in its EXTRA_INTENT.
        Intent chooser = shadowOf(quran).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Sura 1, ayat 2\n" + text(page(quran, 0), 1, R.id.arabicTxt), share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(offer.isShowing());

        tap(page(quran, 0), 1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertAt(quran, 1, 1);
    }
}
