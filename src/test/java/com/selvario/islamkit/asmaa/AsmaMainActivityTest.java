/*
 * Robolectric tests for the Asma al-Husna screen, driven end to end through Host: each test starts
 * the app, opens the fourth home card and acts as a user would. setUp registers fake storage stats
 * and a 300000 ms media entry for voice 1's recording, captures each new MediaPlayer shadow, and
 * starts a DownloadServer proxy over a temporary folder. tearDown posts a DownloadItem with
 * command 4, stops the server and clears the proxy properties. The tests cover list content, the
 * jump bar, clip and recording playback with the position timer, the fab, downloading, stopping
 * and adding during a download, leaving and back, recreation, segment lookup, the missing and
 * already-playing dialogs, and why a download aborts. Nested event bus subscribers act or watch
 * while Host.runServices runs the download service on the test thread.
 */
package com.selvario.islamkit.asmaa;

import android.app.Application;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.common.services.DownloadBatch;
import com.selvario.islamkit.common.services.DownloadItem;
import com.selvario.islamkit.common.services.DownloadProgress;
import com.selvario.islamkit.common.services.DownloadTask;
import com.selvario.islamkit.common.services.TransferState;
import com.selvario.islamkit.standin.DownloadServer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asma al-Husna, reached from the home screen's Asma card. */
@RunWith(RobolectricTestRunner.class)
public class AsmaMainActivityTest {

    /**
     * The download tests compare the written file with these bytes byte for byte.
     */
    private static final byte[] AUDIO = "ID3 asma recording".getBytes();

    /**
     * A fresh folder for each test, deleted after it, holds the files the server serves.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Application app;
    /** Where isAudioMissing looks for voice 1's recording. */
    private File recording;
    /** The stand-in for downloads.example, serving voice 1's recording. */
    private DownloadServer server;
    /** The last MediaPlayer the app made. */
    private ShadowMediaPlayer player;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // 1000 total, free and available blocks for external storage, so any free-space check
        // finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        recording = new File(AppUtils.getAudioDirectory(app), "asma/asma_audio1.mp3");
        // ShadowMediaPlayer needs media info registered for a data source before it can play it;
        // 300000 is its length in ms and 0 its preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(300000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        File folder = temp.newFolder();
        // The file sits under the served folder at the path the app asks for on downloads.example.
        write(new File(folder, "downloads.example/islamkit/asma/asma_audio1.mp3"));
        // Port 0, so the port is chosen at run time.
        server = new DownloadServer(folder, 0);
        server.useAsProxy();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().post(new DownloadItem(4)); // stops playback and the activity's position timer
        server.stop();
        // The proxy settings are cleared after the server stops, so a later test's HTTP is not
        // sent to it.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static void write(File file) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), AUDIO);
    }

    /** Starts the app and taps the home screen's Asma card. */
    private AsmaMainActivity open() {
        // 4 is the Asma card in Host.openCard's numbering.
        return (AsmaMainActivity) Host.openCard(Host.startApp(), 4);
    }

    /** The row at the position, after a frame has passed (as before any tap of the user). */
    private static AsmaViewHolder row(AsmaMainActivity activity, int position) {
        // The wait lets a pending layout run so view holders exist; rows off screen still come
        // back null.
        Host.idle(10);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        return (AsmaViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static int background(AsmaViewHolder row) {
        // 0 stands for a missing row, so a missing row never equals a drawable id;
        // getCreatedFromResId gives the resource the background was inflated from.
        return row == null ? 0 : shadowOf(row.container.getBackground()).getCreatedFromResId();
    }

    /** Taps the fab and lets its click debounce end. */
    private static void tapFab(AsmaMainActivity activity) {
        activity.fab.performClick();
        // The click filter is switched back on by a task on the main looper, so any idle lets the
        // next tap through.
        Host.idle(10);
    }

    private static MaterialDialog dialog(int title) {
        // Only the latest dialog is checked; comparing the title makes the test fail if a
        // different dialog opened last.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(title), dialog.getTitleView().getText().toString());
        return dialog;
    }

    private boolean playing(File file, int fromMs) {
        Host.idle(10); // the seek lands
        // All three must hold, so a player that runs the wrong file or whose seek has not landed
        // fails.
        return player.isReallyPlaying() && player.getDataSource().equals(DataSource.toDataSource(file.getPath()))
                && player.getCurrentPositionRaw() >= fromMs;
    }

    @Test
    public void listShowsTheNinetyNineNames() {
        AsmaMainActivity activity = open();
        assertEquals(activity.getString(R.string.asma_husna), activity.toolbar.getTitle().toString());
        assertEquals(99, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        AsmaViewHolder first = row(activity, 0);
        assertEquals("1", first.numberText.getText().toString());
        assertEquals("الله", first.arabicText.getText().toString());
        assertEquals(activity.getString(R.string.asma_translation_1), first.translationText.getText().toString());
        assertEquals(activity.getString(R.string.asma_transcript_1), first.transcriptText.getText().toString());
        // cell_shadow5 is the background of a row that is not selected.
        assertEquals(R.drawable.cell_shadow5, background(first));
    }

    @Test
    public void jumpBarScrollsToTheThirtiethNameWithoutSelectingIt() {
        AsmaMainActivity activity = open();
        LinearLayout bar = (LinearLayout) activity.findViewById(R.id.buttonsLayout);
        // Child 8 reads 90, so the buttons step by ten from 10 and child 2 jumps to 30.
        assertEquals("90", ((TextView) bar.getChildAt(8)).getText().toString());
        // Row 29 is not laid out before the jump.
        assertNull(row(activity, 29));
        bar.getChildAt(2).performClick();
        Host.idle(100);
        AsmaViewHolder thirtieth = row(activity, 29);
        assertEquals("30", thirtieth.numberText.getText().toString());
        // Being shown with a top at or below 0 means the row is on screen, not just bound.
        assertTrue(thirtieth.itemView.isShown() && thirtieth.itemView.getTop() >= 0);
        // Jumping does not select: the row keeps the background of a row that is not selected.
        assertEquals(R.drawable.cell_shadow5, background(thirtieth));
    }

    @Test
    public void playBadgePlaysTheNamesClip() {
        // The clip is a raw resource, so it needs its own 1500 ms media info under an
        // android.resource address.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.name3),
                new ShadowMediaPlayer.MediaInfo(1500, 0));
        AsmaMainActivity activity = open();
        row(activity, 2).playBadge.performClick();
        assertEquals(R.raw.name3, player.getSourceResId());
        assertTrue(player.isReallyPlaying());
        // Row 2 is the third name and the sticky TransferState names index 2, so items are
        // numbered from zero.
        assertEquals(2, EventBus.getDefault().getStickyEvent(TransferState.class).item.index);
    }

    @Test
    public void rowTapPlaysTheRecordingFromThatNameAndFollowsIt() throws Exception {
        // With the recording on disk, a row tap plays instead of asking to download.
        write(recording);
        AsmaMainActivity activity = open();
        row(activity, 2).container.performClick();
        // A tap on row 2 must seek to voice 1's timings[2] or later.
        assertTrue(playing(recording, (int) AsmaAudioRepository.getTimings(1)[2]));
        // the timer asks for the position at once; the reported position selects the name being recited
        for (int i = 0; i < 50 && background(row(activity, 2)) != R.drawable.asma_selected_cell; i++) {
            Thread.sleep(20);
        }
        Host.idle(700);
        AsmaViewHolder third = row(activity, 2);
        assertEquals(R.drawable.asma_selected_cell, background(third));
        // The selected name is scaled to 1.3 times.
        assertEquals(1.3f, third.arabicText.getScaleX(), 0.01f);
        assertEquals(R.drawable.cell_shadow5, background(row(activity, 1)));
        // The app bar is scrolled all the way out: its top equals minus its total scroll range.
        assertTrue(activity.appBarLayout.getTotalScrollRange() > 0);
        assertEquals(-activity.appBarLayout.getTotalScrollRange(), activity.appBarLayout.getTop());
        // the recitation moves on to the next name: the rows not selected show their names at their own size
        Host.idle((long) (AsmaAudioRepository.getTimings(1)[3] - AsmaAudioRepository.getTimings(1)[2]));
        for (int i = 0; i < 50 && background(row(activity, 2)) == R.drawable.asma_selected_cell; i++) {
            Thread.sleep(20);
        }
        Host.idle(700);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Only rows that are not selected are checked, since the newly selected row may be scaled.
        for (int i = 0; i < list.getChildCount(); i++) {
            AsmaViewHolder shown = (AsmaViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (background(shown) != R.drawable.asma_selected_cell) assertEquals(1f, shown.arabicText.getScaleX(), 0.01f);
        }
    }

    @Test
    public void fabPlaysTheWholeRecordingAndStopsIt() throws Exception {
        write(recording);
        AsmaMainActivity activity = open();
        tapFab(activity);
        assertTrue(playing(recording, 0));
        // Under 1000 ms: the fab plays from the start, not from a seek.
        assertTrue(player.getCurrentPositionRaw() < 1000);
        tapFab(activity);
        // A second tap on the fab stops playback.
        assertFalse(AppUtils.isAudioPlaying());
        assertFalse(player.isReallyPlaying());
    }

    @Test
    public void downloadFetchesTheRecordingThroughTheServer() throws Exception {
        AsmaMainActivity activity = open();
        assertFalse(recording.exists());
        // With no recording, the tap opens the missing-audio dialog, and its positive button
        // starts the download.
        row(activity, 0).container.performClick();
        dialog(R.string.audio_missing).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(View.VISIBLE, activity.smoothProgress.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("Answers").stream().anyMatch(log -> log.msg.startsWith("Asma download audio")));
        // The download service runs to the end on this thread, so the file exists when this
        // returns.
        Host.runServices();
        assertArrayEquals(AUDIO, Files.readAllBytes(recording.toPath()));
        // After completion the sticky progress reads 100, while the screen's bar is back at 0 and
        // smoothProgress is hidden.
        assertEquals(100, EventBus.getDefault().getStickyEvent(DownloadProgress.class).getPercent());
        assertEquals(0, activity.progressBar.getProgress());
        assertEquals(View.INVISIBLE, activity.smoothProgress.getVisibility());
        // 500 ms lets the confirmation appear; its OK action is matched upper-cased, as it is
        // shown.
        Host.idle(500);
        View root = activity.getWindow().getDecorView();
        assertTrue(Host.find(root, activity.getString(R.string.file_downloaded)) != null
                && Host.find(root, activity.getString(R.string.ok).toUpperCase()) != null);
        // With the file in place, the same tap now plays.
        row(activity, 0).container.performClick();
        assertTrue(playing(recording, 0));
    }

    /** The user taps a name, then cancel, then the fab, then "stop download", while the download service runs. */
    public static class UserDuringDownload {
        final AsmaMainActivity activity;

        UserDuringDownload(AsmaMainActivity activity) {
            this.activity = activity;
        }

        /**
         * EventBus calls this on the posting thread; acting only on an active task puts the taps
         * in the middle of the service's run.
         */
        public void onEvent(DownloadTask task) {
            if (task.isActive()) {
                row(activity, 0).container.performClick();
                dialog(R.string.download_in_progress).getActionButton(DialogAction.NEGATIVE).performClick();
                tapFab(activity);
                dialog(R.string.download_in_progress).getActionButton(DialogAction.POSITIVE).performClick();
            }
        }
    }

    @Test
    public void stopDownloadEndsTheRunningDownload() {
        AsmaMainActivity activity = open();
        row(activity, 0).container.performClick();
        dialog(R.string.audio_missing).getActionButton(DialogAction.POSITIVE).performClick();
        // Registered only for the service run and unregistered before the checks, so later posts
        // do not trigger more taps.
        UserDuringDownload user = new UserDuringDownload(activity);
        EventBus.getDefault().register(user);
        Host.runServices();
        EventBus.getDefault().unregister(user);
        // Stopped: no file was written and the sticky task is no longer active.
        assertFalse(recording.exists());
        assertFalse(EventBus.getDefault().getStickyEvent(DownloadTask.class).isActive());
        assertEquals(View.INVISIBLE, activity.smoothProgress.getVisibility());
    }

    /** Adds the recording to the download service's list as soon as the service starts; keeps what that raises. */
    public static class AddAtStart {
        /**
         * Exceptions that EventBus caught in subscribers arrive as SubscriberExceptionEvent and
         * are collected here.
         */
        final List<Throwable> faults = new ArrayList<>();

        public void onEvent(DownloadTask task) {
            if (task.isActive()) {
                DownloadBatch batch = new DownloadBatch();
                batch.command = 7;
                // A mutable ArrayList, so a receiver that changes the list does not hit
                // UnsupportedOperationException.
                batch.items = new ArrayList<>(Collections.singletonList(new AsmaAudioRepository(RuntimeEnvironment.getApplication()).getDownloadFile(1)));
                EventBus.getDefault().post(batch);
            }
        }

        public void onEvent(SubscriberExceptionEvent event) {
            faults.add(event.throwable);
        }
    }

    @Test
    public void addingToTheDownloadsBeforeTheServiceReadsItsListIsNoFault() throws Exception {
        AsmaMainActivity activity = open();
        tapFab(activity);
        dialog(R.string.audio_missing).getActionButton(DialogAction.POSITIVE).performClick();
        AddAtStart adder = new AddAtStart();
        EventBus.getDefault().register(adder);
        Host.runServices();
        EventBus.getDefault().unregister(adder);
        // No fault was raised by the early batch, and the file still downloads whole.
        assertEquals(Collections.emptyList(), adder.faults);
        assertArrayEquals(AUDIO, Files.readAllBytes(recording.toPath()));
    }

    @Test
    public void leavingKeepsOrStopsTheAudioAndBackLeavesTheScreen() throws Exception {
        write(recording);
        AsmaMainActivity activity = open();
        tapFab(activity);
        // 700 ms lets the app bar collapse once playback starts.
        Host.idle(700);
        assertTrue(activity.appBarLayout.getTop() < 0);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Pausing while playing posts notification 101; its expanded view is inflated to read the
        // subtitle.
        instrumentation.callActivityOnPause(activity);
        View expanded = shadowOf(notifications).getNotification(101).bigContentView.apply(app, null);
        assertEquals(app.getString(R.string.asma_husna), ((TextView) expanded.findViewById(R.id.subtitle)).getText().toString());
        instrumentation.callActivityOnResume(activity);
        // Resuming removes the notification while playback goes on.
        assertNull(shadowOf(notifications).getNotification(101));
        assertTrue(AppUtils.isAudioPlaying());
        // commit() writes at once; with background audio off, the next pause stops playback.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.prefs_backgroundAudio_key), false).commit();
        instrumentation.callActivityOnPause(activity);
        assertFalse(AppUtils.isAudioPlaying());
        instrumentation.callActivityOnResume(activity);

        // Finishing is delayed: it has not happened right after back, but has within 1000 ms, and
        // the app bar is then back at top 0.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.maskView.getVisibility());
        assertFalse(activity.isFinishing());
        Host.idle(1000);
        assertTrue(activity.isFinishing());
        assertEquals(0, activity.appBarLayout.getTop());
    }

    @Test
    public void closingTheScreenWhilePlayingEndsItsPositionTimer() throws Exception {
        write(recording);
        AsmaMainActivity activity = open();
        tapFab(activity);
        PositionRequests requests = new PositionRequests();
        EventBus.getDefault().register(requests);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        // 100 ms lets any request already under way land; the counter is then zeroed, and 1100 ms
        // of real time spans two 500 ms periods, so a count of 0 shows that the timer stopped
        // while the audio plays on.
        Thread.sleep(100);
        requests.count = 0;
        Thread.sleep(1100); // the timer asks every 500 ms
        EventBus.getDefault().unregister(requests);
        assertEquals(0, requests.count);
        assertTrue(AppUtils.isAudioPlaying());
    }

    /** Counts the requests for the playback position (DownloadItem 9). */
    public static class PositionRequests {
        /**
         * volatile, since the timer's posts may count on another thread while the test reads the
         * value.
         */
        volatile int count;

        public void onEvent(DownloadItem item) {
            // Other DownloadItem commands, such as the 4 posted in tearDown, are not counted.
            if (item.command == 9) count++;
        }
    }

    @Test
    public void recreatedScreenShowsOneList() {
        Host.newProcess();
        ActivityController<AsmaMainActivity> controller = Robolectric.buildActivity(AsmaMainActivity.class).setup();
        controller.recreate(); // as on rotation
        AsmaMainActivity activity = controller.get();
        // Exactly one child in content, and the tag lookup returning the activity's field, show
        // the fragment was reused and not added twice.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.content)).getChildCount());
        assertSame(activity.asmaFragment, activity.getSupportFragmentManager().findFragmentByTag("mainAsmaFrag"));
    }

    @Test
    public void findSegmentNamesTheNameBeingRecited() {
        for (int voice = 1; voice <= 2; voice++) {
            // Index position + 1 reaches 99, so each voice's timings must hold at least 100
            // values.
            double[] timings = AsmaAudioRepository.getTimings(voice);
            for (int position = 0; position < 99; position++) {
                // a row tap seeks to timings[position]; reports from there until 200 ms before the next start name it
                assertEquals(position + 1, AsmaAudioRepository.findSegment(timings[position], 200, timings));
                // Example: with timings[position + 1] at 10000, 9799 still gives position + 1 and
                // 9801 gives position + 2, so the 200 ms lead sets the boundary.
                assertEquals(position + 1, AsmaAudioRepository.findSegment(timings[position + 1] - 201, 200, timings));
                assertEquals(position + 2, AsmaAudioRepository.findSegment(timings[position + 1] - 199, 200, timings));
            }
        }
    }

    @Test
    public void rowTapAsksWhenAudioIsMissingOrAlreadyPlaying() throws Exception {
        // Row 0's play badge plays this clip later in the test, so it needs media info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.name1),
                new ShadowMediaPlayer.MediaInfo(1500, 0));
        AsmaMainActivity activity = open();
        row(activity, 0).container.performClick();
        MaterialDialog missing = dialog(R.string.audio_missing);
        // The negative button closes the dialog without starting anything.
        missing.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(missing.isShowing());
        tapFab(activity);
        dialog(R.string.audio_missing);

        // Once the recording exists, a clip is played first so that the next row tap finds audio
        // already playing.
        write(recording);
        row(activity, 0).playBadge.performClick();
        row(activity, 1).container.performClick();
        // The positive button stops the playing audio; a new tap then plays the recording from the
        // second name's start.
        dialog(R.string.audio_already_playing).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(AppUtils.isAudioPlaying());
        row(activity, 1).container.performClick();
        assertTrue(playing(recording, (int) AsmaAudioRepository.getTimings(1)[1]));
    }

    /** Opens the screen afresh and asks for the missing recording; returns what the "download aborted" dialog says. */
    private String abortedDownload() {
        // Each call starts the app afresh, so one test can run it twice.
        AsmaMainActivity activity = open();
        tapFab(activity);
        dialog(R.string.audio_missing).getActionButton(DialogAction.POSITIVE).performClick();
        Host.runServices();
        return dialog(R.string.download_aborted).getContentView().getText().toString();
    }

    @Test
    public void downloadAbortedSaysWhy() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the abort message is no_network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(app.getString(R.string.no_network), abortedDownload());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.prefs_dl_wifi_key), true).commit();
        // Wi-Fi-only downloads on a mobile connection give the no_wifi message.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(app.getString(R.string.no_wifi), abortedDownload());
        // Neither attempt wrote the file.
        assertFalse(recording.exists());
    }
}
