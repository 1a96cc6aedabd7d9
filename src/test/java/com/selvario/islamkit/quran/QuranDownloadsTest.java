/*
 * Drives the download manager and the reading screen through audio downloads, deletion, selection
 * and filtering, with ayat files placed locally or served by the local server. Download work runs
 * only when Host.runServices is called, so each test first queues work with clicks and then runs
 * it. runDownload registers a User on the EventBus so a test can act inside the first
 * DownloadProgress event, while the download is still under way. The other helpers locate views
 * inside the manager's fragment tagged dlFragment and wait for its scan, which is over when that
 * fragment's container turns visible.
 */
package com.selvario.islamkit.quran;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.activities.DownloadManagerActivity;
import com.selvario.islamkit.quran.activities.QuranMainActivity;
import com.selvario.islamkit.quran.services.DownloadOptions;
import com.selvario.islamkit.quran.services.DownloadProgress;
import com.selvario.islamkit.quran.services.DownloadQueue;
import com.selvario.islamkit.quran.services.QuranDownloadService2;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Consumer;

import static org.junit.Assert.assertArrayEquals;
import static com.selvario.islamkit.quran.ReadingScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Audio downloads, from the download manager and from the reading screen: one test per job. */
@RunWith(RobolectricTestRunner.class)
public class QuranDownloadsTest extends QuranAudioBase {

    /**
     * Screens of the current test; manager is replaced whenever the manager is reopened or
     * recreated.
     */
    private QuranMainActivity reading;
    private DownloadManagerActivity manager;

    /** Opens the reading screen, then the download manager from its menu, and waits for its scan. */
    private void openManager() {
        reading = open();
        click(reading.findViewById(R.id.menuAudio));
        manager = (DownloadManagerActivity) Host.follow();
        awaitScan();
    }

    /** Waits for the end of the manager's scan, and of the animations that close it. */
    private void awaitScan() {
        await(() -> fragmentView().findViewById(R.id.container).getVisibility() == View.VISIBLE);
        Host.idle(700);
    }

    private View fragmentView() {
        // Throws NullPointerException when no fragment with that tag is attached.
        return manager.getSupportFragmentManager().findFragmentByTag("dlFragment").getView();
    }

    private RecyclerView suras() {
        return (RecyclerView) fragmentView().findViewById(R.id.recyclerview);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The sura list's row at the position, scrolled into view. */
    private View row(int position) {
        // Scrolls first because the RecyclerView has view holders only for laid-out rows;
        // otherwise findViewHolderForAdapterPosition returns null for an off-screen row.
        suras().scrollToPosition(position);
        Host.idle(100);
        return suras().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the sura list's row at the position. */
    private void tapRow(int position) {
        RecyclerView list = suras();
        View row = row(position);
        // Touches the row's centre in list coordinates, so the list's own touch handling does the
        // selecting.
        Host.touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        Host.idle(100);
    }

    private NumberProgressBar rowProgress(int position) {
        return (NumberProgressBar) row(position).findViewById(R.id.download_progress_bar);
    }

    private boolean shows(Activity activity, int text) {
        return shows(activity.getWindow().getDecorView(), activity.getString(text));
    }

    /** The user, who acts at the download's first progress report. */
    public static class User {
        Consumer<DownloadProgress> action;

        public void onEvent(DownloadProgress progress) {
            // Acts on the first event only: action is cleared afterwards, so later progress
            // reports pass untouched.
            if (action != null) {
                action.accept(progress);
                action = null;
            }
        }
    }

    /** Runs the download, doing what the user does at its first progress report. */
    private void runDownload(Consumer<DownloadProgress> action) throws Exception {
        User user = new User();
        user.action = action;
        // Registered only while runServices runs, so the action happens during the download and
        // the User hears nothing after it.
        EventBus.getDefault().register(user);
        Host.runServices();
        EventBus.getDefault().unregister(user);
    }

    /** The reading screen's offer to download the missing audio. */
    private AlertDialog offer() {
        return (AlertDialog) ((DialogFragment) reading.getSupportFragmentManager().findFragmentByTag("addQueueDialog")).getDialog();
    }

    private void menu(int item) {
        // Goes through the activity's own menu handling, then idles so the list and counts update.
        shadowOf(manager).clickMenuItem(item);
        Host.idle(100);
    }

    private String selected() {
        return text(fragmentView(), R.id.selectedSuraTxt);
    }

    @Test
    public void managerShowsWhatIsMissingPerSuraAndSelects() throws Exception {
        // Reciter index 2 becomes the reading screen's choice, and the manager opens on it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("reciterKey", 2).commit();
        // Sura 1 gets all seven ayats and sura 2 gets ayats 0 to 9, so the rows read complete
        // (green), partial (blue) and empty (gray).
        place(2, 1, 1, 7);
        place(2, 2, 0, 9);
        openManager();
        assertEquals("Minshawy", text(fragmentView(), R.id.niceSpinner));
        assertEquals(manager.getString(R.string.x_suras_downloaded, 1), text(fragmentView(), R.id.alreadyDldedTxt));
        int[] colors = {R.color.green, R.color.blue, R.color.gray};
        int[] percents = {100, 4, 0};
        for (int i = 0; i < 3; i++) {
            assertEquals(percents[i], rowProgress(i).getProgress());
            assertEquals(manager.getResources().getColor(colors[i]), rowProgress(i).getReachedBarColor());
        }
        tapRow(1);
        tapRow(2);
        // Suras 2 and 3: 286 plus 200 ayats gives 486.
        assertEquals("2 suras selected - 486 ayats", selected());
        menu(R.id.action_select);
        // Selecting all gives 114 suras with 6236 ayats.
        assertEquals("114 suras selected - 6236 ayats", selected());
        menu(R.id.action_deselect);
        assertEquals("0 suras selected - 0 ayats", selected());

        menu(R.id.action_filter);
        View filter = ((DialogFragment) manager.getSupportFragmentManager().findFragmentByTag("dialogFilter")).getView();
        // This filter leaves 113 suras, hiding the complete sura 1, so sura 2 moves to row 0.
        click(filter.findViewById(R.id.radioButton3));
        click(filter.findViewById(R.id.okBtn));
        assertEquals(manager.getString(R.string.x_suras_displayed, 113), text(fragmentView(), R.id.displayedSuraTxt));
        assertEquals("2", text(row(0), R.id.numTxt));
        tapRow(0);
        assertEquals("1 suras selected - 286 ayats", selected());

        // Ayats 10 to 286 complete sura 2, so after the refresh the scan counts two downloaded
        // suras.
        place(2, 2, 10, 286);
        menu(R.id.action_refresh);
        awaitScan();
        assertEquals(manager.getString(R.string.x_suras_downloaded, 2), text(fragmentView(), R.id.alreadyDldedTxt));
    }

    @Test
    public void selectedSurasAreDownloadedWhileTheFooterShowsTheProgress() throws Exception {
        serve(0, 1, 1, 7);
        openManager();
        // With nothing selected, the fab only shows a message.
        click(manager.findViewById(R.id.fab));
        assertTrue(shows(manager, R.string.no_sura_selected));
        tapRow(0);
        click(manager.findViewById(R.id.fab));
        // While a download runs, the footer shows and the fab is hidden.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.toolbar_footer).getVisibility());
        assertEquals(View.INVISIBLE, manager.findViewById(R.id.fab).getVisibility());
        Host.runServices();
        for (int ayat = 1; ayat <= 7; ayat++) {
            // Each downloaded file holds the served bytes, which are its own local path.
            assertArrayEquals(audio(0, 1, ayat).getPath().getBytes(), Files.readAllBytes(audio(0, 1, ayat).toPath()));
        }
        // The footer keeps the last progress report: sura 1, ayat 7.
        assertEquals(manager.getString(R.string.downloading_sura_x_ayat_x, 1, 7), text(manager.getWindow().getDecorView(), R.id.summaryTxt));
        assertEquals("Mishary Alafasy", text(manager.getWindow().getDecorView(), R.id.reciterTxt));
        assertTrue(shows(manager, R.string.download_complete));
        awaitScan();
        assertEquals(View.VISIBLE, manager.findViewById(R.id.fab).getVisibility());
        assertEquals(manager.getString(R.string.x_suras_downloaded, 1), text(fragmentView(), R.id.alreadyDldedTxt));
        tapRow(0);
        // A sura whose audio is complete is refused when selected again.
        click(manager.findViewById(R.id.fab));
        assertTrue(shows(manager, R.string.sura_already_downloaded));
    }

    @Test
    public void reopenedDuringADownloadTheManagerShowsItsFooter() throws Exception {
        serve(0, 1, 1, 7);
        openManager();
        tapRow(0);
        click(manager.findViewById(R.id.fab));
        // Inside the first progress report, the manager is left and opened again from the reading
        // screen; the new manager must still show the footer, and its stop button ends the
        // download.
        runDownload(progress -> {
            manager.onBackPressed();
            click(reading.findViewById(R.id.menuAudio));
            manager = (DownloadManagerActivity) Host.follow();
            Host.idle(1500);
            assertEquals(View.VISIBLE, manager.findViewById(R.id.toolbar_footer).getVisibility());
            assertEquals(View.INVISIBLE, manager.findViewById(R.id.fab).getVisibility());
            click(manager.findViewById(R.id.stopButton));
        });
        // Stopped at the first report, the download never writes ayat 7.
        assertFalse(audio(0, 1, 7).exists());
        awaitScan();
        assertEquals(View.VISIBLE, manager.findViewById(R.id.fab).getVisibility());
    }

    /** Picks the reciter in the manager's spinner and waits for the scan of its audio. */
    private void pick(int reciter) {
        Host.choose(fragmentView().findViewById(R.id.niceSpinner), reciter);
        awaitScan();
    }

    /** Selects sura 1 and deletes its audio, confirming the question that names the reciter. */
    private void deleteSura1(String reciter) {
        tapRow(0);
        menu(R.id.action_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), manager.getString(R.string.delete_msg, 1, reciter)));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> Host.find(manager.getWindow().getDecorView(), manager.getString(R.string.deletion_done)) != null);
        awaitScan();
    }

    @Test
    public void deletionRemovesTheSelectedSurasAudio() throws Exception {
        place(0, 1, 1, 7);
        place(2, 1, 1, 7);
        openManager();
        menu(R.id.action_delete);
        // the screen turns while the dialog shows: Android makes the screen and the dialog again
        Bundle state = new Bundle();
        // Saves and destroys, then builds a new manager from the same intent restored from that
        // bundle, as a configuration change would; the dialog must come back with it.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(manager, state);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(manager);
        manager = Robolectric.buildActivity(DownloadManagerActivity.class, manager.getIntent()).setup(state).get();
        awaitScan();
        AlertDialog nothing = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(nothing.getWindow().getDecorView(), manager.getString(R.string.nothing_selected)));
        click(nothing.getButton(DialogInterface.BUTTON_POSITIVE));
        pick(2); // the manager's reciter, not the reading screen's
        deleteSura1("Minshawy");
        // Only the picked reciter's files are deleted; the other reciter's sura 1 stays.
        assertFalse(audio(2, 1, 1).exists() || audio(2, 1, 7).exists());
        assertTrue(audio(0, 1, 1).exists() && audio(0, 1, 7).exists());
        pick(0);
        deleteSura1("Mishary Alafasy");
        assertFalse(audio(0, 1, 1).exists() || audio(0, 1, 7).exists());
        assertEquals(0, rowProgress(0).getProgress());
        deleteSura1("Mishary Alafasy"); // again: a sura without audio is not counted off
        assertEquals(manager.getString(R.string.x_suras_downloaded, 0), text(fragmentView(), R.id.alreadyDldedTxt));
        manager.finish();
        // The manager's result code; the reading screen's status changes only once it receives
        // this result.
        assertEquals(2015, shadowOf(manager).getResultCode());
        awaitStatus(reading, R.color.green_teal);
        shadowOf(reading).receiveResult(manager.getIntent(), 2015, null);
        awaitStatus(reading, R.color.divider_color);
    }

    @Test
    public void playOffersTheMissingAudioAndPlaysItOnceDownloaded() throws Exception {
        serve(0, 1, 1, 7);
        reading = open();
        // divider_color is the status for missing audio, and green_teal the status once the audio
        // is present.
        awaitStatus(reading, R.color.divider_color);
        click(reading.findViewById(R.id.playBtn));
        AlertDialog offer = offer();
        // The offer counts the seven files of sura 1.
        assertTrue(shows(offer.getWindow().getDecorView(), reading.getString(R.string.download_x_files, 7)));
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(((DialogFragment) reading.getSupportFragmentManager().findFragmentByTag("DownloadingDialog")).getDialog().isShowing());
        Host.runServices();
        // Once the download ends, the downloading dialog fragment is removed and the screen's own
        // bar is full.
        assertNull(reading.getSupportFragmentManager().findFragmentByTag("DownloadingDialog"));
        assertEquals(100, ((NumberProgressBar) reading.findViewById(R.id.download_progress_bar)).getProgress());
        assertTrue(shows(reading, R.string.download_complete));
        awaitStatus(reading, R.color.green_teal);
        click(reading.findViewById(R.id.playBtn));
        // Play now starts sura 1 at ayat 1 in the newest player.
        assertTrue(playing(0, 1, 1));
    }

    /** Shows the page of the sura and waits for its audio status, which differs from the one shown. */
    private void showSura(int sura, int status) {
        ((ViewPager) reading.findViewById(R.id.viewpager)).setCurrentItem(sura - 1, false);
        // The pager is zero-based, so sura n is page n - 1.
        awaitStatus(reading, status);
    }

    @Test
    public void duringADownloadMoreIsQueuedAndStopEndsIt() throws Exception {
        serve(0, 1, 1, 7);
        serve(0, 108, 1, 3);
        serve(0, 114, 1, 6);
        // Sura 112 is placed complete, ayats 0 to 4, so its page shows the present status without
        // a download.
        place(0, 112, 0, 4);
        reading = open();
        awaitStatus(reading, R.color.divider_color);
        click(reading.findViewById(R.id.playBtn));
        click(offer().getButton(DialogInterface.BUTTON_POSITIVE));
        runDownload(progress -> {
            DialogFragment downloading = (DialogFragment) reading.getSupportFragmentManager().findFragmentByTag("DownloadingDialog");
            // Hiding the dialog does not stop the download; the second offer queues sura 108
            // behind sura 1.
            click(downloading.getView().findViewById(R.id.hideBtn));
            assertFalse(downloading.getDialog().isShowing());
            showSura(112, R.color.green_teal);
            showSura(108, R.color.divider_color);
            click(reading.findViewById(R.id.playBtn));
            click(offer().getButton(DialogInterface.BUTTON_POSITIVE));
        });
        // The first download and the queued one both finish within the same runServices call, ayat
        // 0 files included.
        assertTrue(audio(0, 1, 7).exists() && audio(0, 108, 0).exists() && audio(0, 108, 3).exists());

        // stop on the reading screen, while no recitation runs, stops the download
        awaitStatus(reading, R.color.green_teal);
        showSura(114, R.color.divider_color);
        click(reading.findViewById(R.id.playBtn));
        click(offer().getButton(DialogInterface.BUTTON_POSITIVE));
        runDownload(progress -> {
            click(reading.findViewById(R.id.stopBtn));
            // Confirms the question the stop raises.
            click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        });
        // Ayat 0 was fetched before the stop and ayat 6 never was; the sticky DownloadOptions then
        // reports nothing active.
        assertTrue(audio(0, 114, 0).exists());
        assertFalse(audio(0, 114, 6).exists());
        assertFalse(((DownloadOptions) EventBus.getDefault().getStickyEvent(DownloadOptions.class)).isActive());
    }

    @Test
    public void filesQueuedBeforeTheServiceReadsItsListAreNoFault() {
        QuranDownloadService2 service = new QuranDownloadService2(); // it hears the bus from here on
        DownloadQueue queue = new DownloadQueue();
        queue.command = 7;
        queue.items = new ArrayList();
        // A queue with command 7 and an empty item list reaches a service that has not started;
        // the test requires that nothing is logged under the tag Event.
        EventBus.getDefault().post(queue);
        // Unregistered so the service hears none of the later tests' events.
        EventBus.getDefault().unregister(service);
        assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("Event"));
    }

    @Test
    public void withoutNetworkOrWifiTheDownloadIsAborted() throws Exception {
        serve(0, 1, 1, 7);
        openManager();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With the wifi-only preference on, the first attempt aborts with the no_wifi message,
        // which shows the default network does not count as wifi.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.prefs_dl_wifi_key), true).commit();
        tapRow(0);
        click(manager.findViewById(R.id.fab));
        Host.runServices();
        MaterialDialog aborted = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(manager.getString(R.string.download_aborted), aborted.getTitleView().getText().toString());
        assertEquals(manager.getString(R.string.no_wifi), aborted.getContentView().getText().toString());
        click(aborted.getActionButton(DialogAction.POSITIVE));
        awaitScan();
        // With no active network, the second attempt aborts with no_network instead, and no file
        // is written.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapRow(0);
        click(manager.findViewById(R.id.fab));
        Host.runServices();
        assertEquals(manager.getString(R.string.no_network), ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertFalse(audio(0, 1, 1).exists());
    }
}
