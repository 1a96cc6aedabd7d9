/*
 * Drives the Shahada screen end to end under Robolectric. Each test starts the app through Host,
 * opens ShahadaMainActivity by tapping the third home card, and checks playback through the newest
 * ShadowMediaPlayer the app has created. setUp gives the clips durations (25 s for the whole
 * Shahada, 2 s for each of the six parts), records every player as it is created, and registers
 * the test on the default EventBus, so a subscriber fault fails the test in tearDown. Word
 * highlighting is read from the background drawable of both the Arabic view and the transcription
 * view of each part.
 */
package com.selvario.islamkit.shahada;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.main.activities.MainActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PAUSED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

/** The Shahada screen, opened from the home screen's Shahada card, and its audio through AudioService. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShahadaTest.CopyingPendingIntent.class)
public class ShahadaTest {

    /**
     * Index i holds the Arabic view of part i+1 and LATIN index i holds its transcription, so
     * LATIN[1] belongs to part 2 and plays shahada_part_2.
     */
    private static final int[] ARABIC = {R.id.arab1, R.id.arab2, R.id.arab3, R.id.arab4, R.id.arab5, R.id.arab6};
    private static final int[] LATIN = {R.id.transcr1, R.id.transcr2, R.id.transcr3, R.id.transcr4, R.id.transcr5, R.id.transcr6};

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every player the app creates is kept here in creation order. player() reads the last one,
     * and comparing the list's size shows whether a new player was made.
     */
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
    private final List<Throwable> busErrors = new CopyOnWriteArrayList<>();
    private Activity home;
    private ActivityController<ShahadaMainActivity> controller;
    private ShahadaMainActivity activity;

    @Before
    public void setUp() {
        // The clip lengths matter: 25000 ms is the first position that lights no part, and 2000 ms
        // lets idle(2100) run a part to its end.
        clip("shahada_full", 25000);
        for (int n = 1; n <= 6; n++) {
            clip("shahada_part_" + n, 2000);
        }
        // The listener is set before the app starts, so no player goes unrecorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        home = Host.startApp();
        // The test registers before the screen opens, so faults raised while it opens are also
        // collected.
        EventBus.getDefault().register(this);
        open();
    }

    @After
    public void tearDown() {
        // The activity is destroyed before busErrors is checked, so faults raised during teardown
        // also fail the test.
        controller.pause().stop().destroy();
        assertTrue("subscriber failed: " + busErrors, busErrors.isEmpty());
    }

    /** Faults thrown inside any subscriber (EventBus only logs them). */
    public void onEvent(SubscriberExceptionEvent event) {
        // The fault is only stored here; tearDown reports every stored fault at once.
        busErrors.add(event.throwable);
    }

    @Test
    public void tappingAWordPlaysItsPart() {
        tap(LATIN[1]);
        assertPlaying("shahada_part_2");
        assertLit(2);
        // 2100 ms passes the 2000 ms part, so the player reaches END and the highlight clears.
        Host.idle(2100);
        assertEquals(END, player().getState());
        assertLit();
        tap(ARABIC[4]);
        assertPlaying("shahada_part_5");
        assertLit(5);
        Host.idle(2100);
        controller.recreate(); // as on rotation
        activity = controller.get();
        // After recreation the content container must hold exactly one child. A second fragment
        // added on recreate would make this 2.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.content)).getChildCount());
        // Taps must still reach the recreated activity's views.
        tap(ARABIC[0]);
        assertLit(1);
    }

    @Test
    public void fabPlaysTheWholeShahadaHighlightingByPositionAndStopsIt() throws Exception {
        clickFab();
        assertPlaying("shahada_full");
        assertEquals(R.drawable.ic_action_stop, shadowOf(activity.fab.getDrawable()).getCreatedFromResId());
        // Position 7000 ms lies inside part 3, which covers 6950 to 11249 ms.
        Host.idle(7000);
        // The loop polls at most 50 times, 100 ms apart, about 5 s in all. idle(1) lets the UI
        // update posted by the timer thread run on the main looper.
        for (int i = 0; i < 50 && !lit(3); i++) { // the 300 ms timer runs on its own thread
            Thread.sleep(100);
            Host.idle(1);
        }
        assertTrue(lit(3));
        assertFalse(lit(4));
        clickFab();
        assertEquals(END, player().getState());
        assertLit();
        assertEquals(R.drawable.ic_action_play, shadowOf(activity.fab.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void leavingWhilePlayingShowsTheNotificationOrStops() {
        clickFab();
        // Pausing while audio plays, with background audio not switched off, posts notification
        // 101.
        controller.pause();
        Notification notification = notification();
        assertNotNull(notification);
        // apply inflates the notification's RemoteViews so its buttons can be clicked. Each click
        // fires a PendingIntent, and Host.runServices delivers it to the service.
        View panel = notification.bigContentView.apply(app, null);
        assertEquals("Shahada", ((TextView) panel.findViewById(R.id.subtitle)).getText().toString());
        panel.findViewById(R.id.playPauseBtn).performClick();
        Host.runServices();
        assertEquals(PAUSED, player().getState());
        // The panel is inflated again from the notification as it stands after the pause, not from
        // the first panel.
        notification().bigContentView.apply(app, null).findViewById(R.id.playPauseBtn).performClick();
        Host.runServices();
        assertEquals(STARTED, player().getState());
        panel.findViewById(R.id.stopBtn).performClick();
        Host.runServices();
        assertEquals(END, player().getState());
        // Stop also removes the notification.
        assertNull(notification());

        controller.resume();
        // commit() writes synchronously, so the setting is already in place when the fab is
        // clicked next. With background audio off, pausing stops playback and posts no
        // notification.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.prefs_backgroundAudio_key), false).commit();
        clickFab();
        controller.pause();
        assertNull(notification());
        assertEquals(END, player().getState());
    }

    @Test
    public void aCallPausesThePlaybackUntilItEnds() {
        clickFab();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call pauses the player, and the return to idle restarts it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertEquals(PAUSED, player().getState());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        assertEquals(STARTED, player().getState());
    }

    @Test
    public void toolbarBackAndTheBackKeyLeaveTheScreen() {
        Host.clickUp(activity.toolbar);
        Host.idle(100);
        assertTrue(activity.isFinishing());

        // The first activity is torn down and a fresh one is opened for the back-key half of the
        // test.
        controller.pause().stop().destroy();
        open();
        // Both DOWN and UP are sent, because Android's Activity handles back on the key-up event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.idle(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void positionsMapToTheirPartsAtTheBoundaries() {
        // Each pair is {position in ms, expected part}, taken at both sides of each boundary: 1449
        // still lights part 1 and 1450 lights part 2. The clip length 25000 and the negative -1
        // light no part.
        int[][] positionToPart = {{0, 1}, {1449, 1}, {1450, 2}, {6949, 2}, {6950, 3}, {11249, 3}, {11250, 4},
                {12984, 4}, {12985, 5}, {15879, 5}, {15880, 6}, {24999, 6}, {25000, 0}, {-1, 0}};
        for (int[] pair : positionToPart) {
            // Highlights are cleared before each position, so each pair is checked on its own.
            shahadaFragment().clearHighlights();
            activity.highlightByPosition(pair[0]);
            for (int part = 1; part <= 6; part++) {
                assertEquals("position " + pair[0] + " part " + part, part == pair[1], lit(part));
            }
        }
    }

    @Test
    public void otherAudioPlayingAsksFirstAndYesStopsIt() {
        // Tapping part 3 while part 1 plays must ask before stopping it.
        tap(ARABIC[0]);
        tap(ARABIC[2]);
        assertDialogThenYes();
        // The same question must appear when the fab is pressed while a single word plays.
        tap(ARABIC[0]);
        clickFab();
        assertDialogThenYes();
    }

    @Test
    public void notificationOpensTheAppAndCancelsItselfAndSwipingItAwayStops() throws Exception {
        clickFab();
        controller.pause();
        // The hidden button opens MainActivity and cancels the notification, and playback keeps
        // running.
        notification().bigContentView.apply(app, null).findViewById(R.id.hiddenBtn).performClick();
        Host.runServices();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(notification());
        assertEquals(STARTED, player().getState());

        // Resuming and pausing again posts a fresh notification, whose deleteIntent is what
        // swiping it away sends.
        controller.resume();
        controller.pause();
        notification().deleteIntent.send();
        Host.runServices();
        assertEquals(END, player().getState());
    }

    @Test
    public void reopeningWhileTheShahadaPlaysOnShowsStopAndTheFabStopsIt() {
        clickFab();
        controller.pause().stop().destroy();
        // Destroying the screen while it plays must stop no service, so the Shahada keeps playing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        open();
        // The reopened screen must show the stop icon, because playback is still running.
        assertEquals(R.drawable.ic_action_stop, shadowOf(activity.fab.getDrawable()).getCreatedFromResId());
        clickFab();
        assertEquals(END, player().getState());
        assertFalse(AppUtils.isAudioPlaying());
    }

    private void open() {
        // The idle lets the home list lay out first. Without it, findViewHolderForAdapterPosition
        // could return null.
        Host.idle(100);
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.recyclerView);
        // Adapter position 2, the third card, is the Shahada card.
        cards.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShahadaMainActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the started intent, so any extras the card put on it reach
        // the screen. setup() runs create, start, resume and makes the activity visible.
        controller = Robolectric.buildActivity(ShahadaMainActivity.class, intent).setup();
        activity = controller.get();
        // This starts any service the activity asked for during setup.
        Host.runServices();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private void clickFab() {
        activity.fab.performClick();
        Host.idle(1); // lets the tap filter take the next tap
    }

    private void assertDialogThenYes() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(STARTED, player().getState());
        // Pressing Yes must only stop the playback, so the player count must not grow and the last
        // player must reach END.
        int count = players.size();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(count, players.size());
        assertEquals(END, player().getState());
        assertFalse(AppUtils.isAudioPlaying());
    }

    private void assertPlaying(String clip) {
        assertEquals(dataSource(clip), player().getDataSource());
        assertEquals(STARTED, player().getState());
    }

    /**
     * Called with no arguments, it asserts that no part is lit. A part listed twice counts once.
     */
    private void assertLit(int... parts) {
        for (int part = 1; part <= 6; part++) {
            boolean expected = false;
            for (int p : parts) {
                expected |= p == part;
            }
            assertEquals("part " + part, expected, lit(part));
        }
    }

    private boolean lit(int part) {
        boolean arabic = selected(activity.findViewById(ARABIC[part - 1]));
        // Each lit check also asserts that the Arabic and transcription views of the part agree.
        assertEquals(arabic, selected(activity.findViewById(LATIN[part - 1])));
        return arabic;
    }

    private static boolean selected(View word) {
        // A word counts as lit only when its background was created from shahada_word_selected. A
        // null background means not lit.
        return word.getBackground() != null
                && shadowOf(word.getBackground()).getCreatedFromResId() == R.drawable.shahada_word_selected;
    }

    private ShahadaMainFragment shahadaFragment() {
        return (ShahadaMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private ShadowMediaPlayer player() {
        // This throws IndexOutOfBoundsException if the app has not created any player yet.
        return players.get(players.size() - 1);
    }

    private Notification notification() {
        // The notification is looked up by id 101, and null means none is showing.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
    }

    private DataSource dataSource(String clip) {
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + app.getResources().getIdentifier(clip, "raw", app.getPackageName()));
    }

    private void clip(String name, int durationMs) {
        // The media info is the clip's duration with a preparation delay of 0 ms.
        ShadowMediaPlayer.addMediaInfo(dataSource(name), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /**
     * Android keeps its own copy of a PendingIntent's Intent; Robolectric keeps the caller's object, which
     * AppUtils.showPlaybackNotification reuses for every button. The host copies it, as Android does.
     */
    @Implements(PendingIntent.class)
    public static class CopyingPendingIntent extends ShadowPendingIntent {
        @Implementation
        protected static PendingIntent getService(Context context, int requestCode, Intent intent, int flags) {
            // new Intent(intent) copies the caller's intent, so each pending intent keeps the
            // action and extras it had when it was created.
            return ShadowPendingIntent.getService(context, requestCode, new Intent(intent), flags);
        }
    }
}
