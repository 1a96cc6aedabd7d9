/*
 * Robolectric tests of the playlists screen, opened from the reading screen's menu; they use app,
 * click, shows and place from QuranAudioBase. Each test calls openPlaylists first, which sets the
 * quran and playlists fields every helper reads. Page 0 builds a playlist from ranges on sura 1's
 * row and lists them in a sliding panel; page 1 shows saved playlists, three at first. The tests
 * save through a dialog, watch playback through PlaybackState events on the EventBus, and check
 * how Back behaves with changes.
 */
package com.selvario.islamkit.quran;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.appyvet.rangebar.RangeBar;
import com.flask.colorpicker.ColorPickerView;
import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.activities.PlaylistActivity;
import com.selvario.islamkit.quran.activities.PlaylistPagerAdapter;
import com.selvario.islamkit.quran.activities.QuranMainActivity;
import com.selvario.islamkit.quran.fragments.PlaylistCreateFragment;
import com.selvario.islamkit.quran.pojo.Playlist;
import com.selvario.islamkit.quran.services.PlaybackState;
import com.selvario.islamkit.quran.utils.QuranDataManager;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.selvario.islamkit.quran.ReadingScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playlists, from the reading screen's menu: one test per job. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest extends QuranAudioBase {

    /**
     * Set by openPlaylists; null until a test calls it.
     */
    private QuranMainActivity quran;
    private PlaylistActivity playlists;

    /** Opens the reading screen from the home screen, then its playlists from the menu. */
    private void openPlaylists() {
        // The playlists screen is the activity the menu item started, handed back by Host.follow.
        quran = open();
        shadowOf(quran).clickMenuItem(R.id.action_playlist);
        playlists = (PlaylistActivity) Host.follow();
        Host.idle(100);
    }

    private View page(int position) {
        // Position 0 is the create tab and 1 the saved tab; callers read views inside the
        // fragment's view.
        ViewPager pager = (ViewPager) playlists.findViewById(R.id.viewpager);
        return ((PlaylistPagerAdapter) pager.getAdapter()).getFragment(position).getView();
    }

    /**
     * The saved tab's label carries its count, for example the string saved with 3.
     */
    private String tab(int position) {
        return ((TabLayout) playlists.findViewById(R.id.tabs)).getTabAt(position).getText().toString();
    }

    /** On the create tab's row of sura 1, sets the ayats from..to and the repeat count, and taps add. */
    private void add(int from, int to, int repeat) {
        View sura = ((ListView) page(0).findViewById(R.id.listview)).getChildAt(0);
        // The list's first child is sura 1's row. The loops below first push the right thumb to
        // index 6 (ayat 7), then raise the left to from and lower the right to to, so the left
        // thumb never has to pass the right one; indices are zero-based. For add(2, 6, 3) the
        // right goes to 6, the left from 0 to 1, and the right back to 5, with repeat progress 2.
        RangeBar range = (RangeBar) sura.findViewById(R.id.rangebar);
        while (range.getRightIndex() < 6) click(sura.findViewById(R.id.rightPlusBtn));
        while (range.getLeftIndex() + 1 < from) click(sura.findViewById(R.id.leftPlusBtn));
        while (range.getRightIndex() + 1 > to) click(sura.findViewById(R.id.rightMinusBtn));
        ((SeekBar) sura.findViewById(R.id.repeatSeekbar)).setProgress(repeat - 1);
        // The row's texts confirm the range and the repeat count, "x3" for a repeat of 3, before
        // adding.
        assertEquals(app.getString(R.string.ayat_x_to_x, "" + from, "" + to), text(sura, R.id.intervalTxt));
        assertEquals("x" + repeat, text(sura, R.id.repeatTxt));
        click(sura.findViewById(R.id.addBtn));
        // Each add is confirmed by a toast, which is read before the next add replaces it.
        assertEquals(app.getString(R.string.added_playlist), ShadowToast.getTextOfLatestToast());
    }

    /** The views of a list's items, in order, once laid out. */
    private static List<View> items(RecyclerView list) {
        // A long idle lets the list bind; a position without a holder would make itemView throw.
        Host.idle(1000);
        List<View> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            items.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return items;
    }

    /** The panel's playlist items as "title subtitle". */
    private List<String> panel() {
        List<String> shown = new ArrayList<>();
        for (View item : items((RecyclerView) page(0).findViewById(R.id.recycler_view))) {
            // The first text holds the range's two ends on separate lines joined by an arrow line,
            // rewritten to " > " to match sura1.
            shown.add(text(item, android.R.id.text1).replace("\n⬇\n", " > ") + " " + text(item, android.R.id.text2));
        }
        return shown;
    }

    /** The saved tab's cards as "title | summary". */
    private List<String> cards() {
        List<String> shown = new ArrayList<>();
        for (View card : items((RecyclerView) page(1).findViewById(R.id.recyclerView))) {
            // Summaries are trimmed and their line breaks turned into spaces, giving one line per
            // card.
            shown.add(text(card, R.id.titleTxt) + " | " + text(card, R.id.summaryTxt).trim().replace('\n', ' '));
        }
        return shown;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static MaterialDialog dialog() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Ensures an older, dismissed dialog is not read.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The save dialog's view, after the save FAB. */
    private View saveDialog() {
        DialogFragment save = (DialogFragment) playlists.getSupportFragmentManager().findFragmentByTag("save_playlist_dialog");
        // Null once the save dialog has gone, which saveItWithAColour checks.
        return save == null ? null : save.getView();
    }

    /**
     * The save dialog is looked up again after each step, as the FAB's click opens it.
     */
    private void saveAs(String title) {
        click(page(0).findViewById(R.id.fabSave));
        ((EditText) saveDialog().findViewById(R.id.titleEdit)).setText(title);
        click(saveDialog().findViewById(R.id.okBtn));
    }

    private String sura1(int from, int to) {
        // Builds the panel's text for a sura 1 range the same way panel() rewrites it.
        return app.getString(R.string.sura_x_ayat_x, 1, from) + " > " + app.getString(R.string.sura_x_ayat_x, 1, to);
    }

    /** Taps the panel's handle and lets the panel slide. */
    private void togglePanel() {
        click(page(0).findViewById(R.id.imgParent));
        // The panel slides only as frames are drawn, so reading it right after the click would see
        // it still moving.
        frames();
    }

    /** A second of frames: the sliding panel moves as it is drawn. */
    private void frames() {
        // 60 draws with 16 ms of idle after each make about one second of frames.
        View window = playlists.getWindow().getDecorView();
        for (int i = 0; i < 60; i++) {
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            Host.idle(16);
        }
    }

    /**
     * Asks the create tab's fragment, not the views, whether its panel is expanded.
     */
    private boolean expanded() {
        ViewPager pager = (ViewPager) playlists.findViewById(R.id.viewpager);
        return ((PlaylistCreateFragment) ((PlaylistPagerAdapter) pager.getAdapter()).getFragment(0)).isPanelExpanded();
    }

    /**
     * Depth-first search that returns the first view of the type, the view itself included, or
     * null when none is found.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The first visit's hint shows its texts inside the window, and a tap on it lets the screen be used. */
    @Test
    public void firstVisitHintReadsInTheWindowAndATapDismissesIt() {
        openPlaylists();
        Host.idle(300);
        View window = playlists.getWindow().getDecorView();
        for (String text : Arrays.asList(app.getString(R.string.showcase_click_plus_btn), app.getString(R.string.ok))) {
            TextView shown = Host.find(window, text);
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            assertTrue(text, at[1] >= 0 && at[1] + shown.getHeight() <= window.getHeight());
        }
        Host.touch(window, window.getWidth() / 2, window.getHeight() / 3);
        Host.idle(10);
        assertNull(Host.find(window, app.getString(R.string.ok)));
    }

    @Test
    public void buildAPlaylistReorderAndRemove() {
        // The OK FAB stays hidden until the playlist has an item.
        openPlaylists();
        assertEquals(app.getString(R.string.create), tab(0));
        assertEquals(app.getString(R.string.saved, 3), tab(1));
        assertEquals(View.GONE, page(0).findViewById(R.id.fabOk).getVisibility());
        add(2, 6, 3);
        add(3, 4, 2);
        add(7, 7, 1);
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.fabOk).getVisibility());
        togglePanel();
        assertEquals(Arrays.asList(sura1(2, 6) + " x3", sura1(3, 4) + " x2", sura1(7, 7) + " x1"), panel());

        // a drag by the first item's handle to below the second item
        RecyclerView list = (RecyclerView) page(0).findViewById(R.id.recycler_view);
        // The handle's position is summed through its row into the list's coordinates: the
        // handle's centre across, and 2 pixels below its top.
        View first = items(list).get(0);
        View handle = first.findViewById(R.id.drag_handle);
        View row = (View) handle.getParent();
        int x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2;
        int y = first.getTop() + row.getTop() + handle.getTop() + 2;
        long t = SystemClock.uptimeMillis();
        // Moves start 17 pixels down and step by 10 until one and a half item heights, each
        // followed by a manual measure and layout standing for a frame.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dy = 17; dy < first.getHeight() * 3 / 2; dy += 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, x, y + dy, 0));
            // a frame: the list lays out what the drag changed
            list.requestLayout();
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        // Releasing one and a half heights down puts the first item below the second: 3 to 4 comes
        // first, then 2 to 6.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + first.getHeight() * 3 / 2, 0));
        assertEquals(Arrays.asList(sura1(3, 4) + " x2", sura1(2, 6) + " x3", sura1(7, 7) + " x1"), panel());

        // Removing the first item leaves 2 to 6 and 7 to 7; index 1 is then 7 to 7.
        click(items(list).get(0).findViewById(R.id.closeImg));
        assertEquals(Arrays.asList(sura1(2, 6) + " x3", sura1(7, 7) + " x1"), panel());
        click(items(list).get(1).findViewById(R.id.closeImg)); // the row below the removed one
        assertEquals(Arrays.asList(sura1(2, 6) + " x3"), panel());
    }

    /**
     * The colour picked on the wheel and confirmed must reach the button; a second pick that is
     * cancelled must leave it, and the saved card and the file must carry the first.
     */
    @Test
    public void saveItWithAColour() {
        openPlaylists();
        add(1, 7, 2);
        click(page(0).findViewById(R.id.fabSave));
        View save = saveDialog();
        View colour = save.findViewById(R.id.colorBtn);
        click(colour);
        // The colour button opens an AlertDialog holding the ColorPickerView, found by type in its
        // window.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = (ColorPickerView) find(picker.getWindow().getDecorView(), ColorPickerView.class);
        long t = SystemClock.uptimeMillis();
        // A lifted touch a third of the way across, one pixel down, selects a colour; the selected
        // one is read before confirming.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, wheel.getWidth() / 3, 1, 0));
        int picked = wheel.getSelectedColor();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
        assertEquals(picked, ((ColorDrawable) colour.getBackground()).getColor());
        // another colour picked, then cancelled: the playlist keeps the one on the button
        click(colour);
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        wheel = (ColorPickerView) find(picker.getWindow().getDecorView(), ColorPickerView.class);
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, wheel.getWidth() * 2 / 3, 1, 0));
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ((EditText) save.findViewById(R.id.titleEdit)).setText("Opening");
        // The observer is registered before OK so the insert the save causes is recorded; after
        // three saved playlists it lands at position 3.
        final List<Integer> inserted = new ArrayList<>();
        ((RecyclerView) page(1).findViewById(R.id.recyclerView)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
            }
        });
        click(save.findViewById(R.id.okBtn));
        assertEquals(Arrays.asList(3), inserted); // the saved tab animates the new card in

        assertNull(saveDialog());
        assertTrue(shows(playlists.getWindow().getDecorView(), app.getString(R.string.playlist_saved)));
        assertEquals(app.getString(R.string.saved, 4), tab(1));
        // The new card is the fourth, summarising 1:1 to 1:7 repeated twice.
        assertEquals("Opening | 1:1 ➠ 1:7 (x2)", cards().get(3));
        assertEquals(picked, ((ColorDrawable) items((RecyclerView) page(1).findViewById(R.id.recyclerView)).get(3)
                .findViewById(R.id.container).getBackground()).getColor());
        // The file holds the new playlist at the same index 3, with its title and the picked
        // colour.
        Playlist stored = (Playlist) QuranDataManager.getInstance(app).readPlaylistsFile().getPlaylists().get(3);
        assertEquals("Opening", stored.getTitle());
        assertEquals(picked, stored.getColor());
    }

    @Test
    public void savedPlaylistsLoadAndDelete() {
        openPlaylists();
        // The three saved playlists are listed in this order at the start.
        assertEquals(Arrays.asList(app.getString(R.string.al_muawwidhatayn) + " | 112:1 ➠ 114:6 (x3)",
                app.getString(R.string.ayat_al_kursi) + " | 2:255 ➠ 2:255 (x1)",
                app.getString(R.string.al_fatiha) + " | 1:1 ➠ 1:7 (x1)"), cards());
        ViewPager pager = (ViewPager) playlists.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        List<View> cards = items((RecyclerView) page(1).findViewById(R.id.recyclerView));
        assertFalse(text(cards.get(0), R.id.createdTxt).isEmpty());
        // Tapping the third card, al-Fatiha, loads it into the create tab and turns the pager back
        // to 0.
        click(cards.get(2).findViewById(R.id.container));
        assertEquals(0, pager.getCurrentItem());
        togglePanel();
        assertEquals(Arrays.asList(sura1(1, 7) + " x1"), panel());

        // Deleting the first card shows a snackbar and lowers the tab's count, the card list and
        // the file to two.
        click(items((RecyclerView) page(1).findViewById(R.id.recyclerView)).get(0).findViewById(R.id.closeImg));
        assertTrue(shows(playlists.getWindow().getDecorView(), app.getString(R.string.playlist_deleted)));
        assertEquals(app.getString(R.string.saved, 2), tab(1));
        assertEquals(2, cards().size());
        assertEquals(2, QuranDataManager.getInstance(app).readPlaylistsFile().getPlaylists().size());
    }

    /** Notes each ayat that starts playing, as "sura:ayat". */
    public static class Listener {
        /**
         * Filled on the EventBus's delivering thread and read after the long idle.
         */
        final List<String> played = new ArrayList<>();

        /**
         * Found by the EventBus through its onEvent name; only states that are playing are noted.
         */
        public void onEvent(PlaybackState state) {
            if (state.isPlaying) {
                played.add(state.sura + ":" + state.ayat);
            }
        }
    }

    /**
     * Items 1:1 to 1:2 with repeat 2, then 1:7 once, are saved and played. OK collapses the panel,
     * and since nothing is unsaved, Back finishes the screen at once. Playback goes on for five
     * seconds of idle: 1:1, 1:2, 1:1, 1:2, 1:7.
     */
    @Test
    public void playItItemAfterItemWithRepeatsThenBackLeaves() throws Exception {
        place(0, 1, 1, 7);
        openPlaylists();
        add(1, 2, 2);
        add(7, 7, 1);
        saveAs("Short");
        Listener listener = new Listener();
        // Registered before playing so that the first PlaybackState is noted.
        EventBus.getDefault().register(listener);
        togglePanel();
        click(page(0).findViewById(R.id.fabOk));
        frames();
        assertFalse(expanded());
        playlists.onBackPressed();
        assertTrue(playlists.isFinishing());
        Host.idle(5000);
        assertEquals(Arrays.asList("1:1", "1:2", "1:1", "1:2", "1:7"), listener.played);
    }

    /**
     * With unsaved changes and the panel open, the first Back only collapses the panel: no dialog,
     * no finish. The second asks to save, and its positive answer opens the save dialog, which is
     * then cancelled.
     */
    @Test
    public void leaveWithChangesCollapsesThenAsksToSave() {
        openPlaylists();
        add(1, 7, 1);
        togglePanel();
        assertTrue(expanded());
        playlists.onBackPressed();
        frames();
        assertFalse(playlists.isFinishing());
        assertFalse(expanded());
        assertNull(ShadowDialog.getLatestDialog());
        playlists.onBackPressed();
        MaterialDialog ask = dialog();
        assertEquals(app.getString(R.string.save_before_leaving), ask.getTitleView().getText().toString());
        assertEquals(app.getString(R.string.playlist_modified_not_saved), ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        Host.idle(10);
        click(saveDialog().findViewById(R.id.cancelBtn));

        togglePanel();
        // Removing the only item still leaves the playlist changed, so Back asks again.
        click(items((RecyclerView) page(0).findViewById(R.id.recycler_view)).get(0).findViewById(R.id.closeImg));
        togglePanel();
        playlists.onBackPressed();
        // Leaving without saving finishes the screen only after a delay: still open after 400 ms
        // of idle, finishing after 100 more.
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        Host.idle(400);
        assertFalse(playlists.isFinishing());
        Host.idle(100);
        assertTrue(playlists.isFinishing());
    }
}
