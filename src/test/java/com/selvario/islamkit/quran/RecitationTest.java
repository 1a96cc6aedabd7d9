/*
 * Drives recitation on the reading screen through its buttons, the notification's actions, the
 * repeat dialog and phone call states, and checks playback through QuranAudioBase's playing helper
 * and players list. Most tests first call openWithSura1, which places sura 1's files for reciter 0
 * and waits for the audio status to turn green_teal before any tap. The activity,
 * QuranAudioService and AppUtils.isAudioPlaying share the playback state, so each check reads what
 * the step before it left. In these tests a wait of 1000 ms moves recitation on by one ayat.
 */
package com.selvario.islamkit.quran;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.common.services.DownloadItem;
import com.selvario.islamkit.quran.activities.QuranMainActivity;
import com.selvario.islamkit.quran.activities.SuraPagerAdapter;
import com.selvario.islamkit.quran.services.QuranAudioService;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static com.selvario.islamkit.quran.ReadingScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recitation on the reading screen: one test per job. */
@RunWith(RobolectricTestRunner.class)
public class RecitationTest extends QuranAudioBase {

    /**
     * Set by openWithSura1, and every tap and icon check reads views of this activity, so that
     * method must run first.
     */
    private QuranMainActivity activity;

    /** Opens the reading screen with sura 1 recited by the selected reciter (Alafasy) in place. */
    private void openWithSura1() throws Exception {
        place(0, 1, 1, 7);
        activity = open();
        // The status colour turning green_teal shows that the placed files were found; a tap made
        // before that could see the earlier state.
        awaitStatus(activity, R.color.green_teal);
    }

    private void tap(int id) {
        click(activity.findViewById(id));
    }

    /**
     * Compares the resource id the drawable was created from, because drawable objects cannot be
     * compared for equality.
     */
    private int playIcon() {
        return shadowOf(((ImageView) activity.findViewById(R.id.playBtn)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Only reciter 1's first two ayats of sura 1 are placed, so after switching to that reciter
     * the status colour falls to divider_color. Row 0 of the sheet is ticked for the reciter in
     * use. Picking row 1 saves 1 under reciterKey, shows the new name, closes the sheet and stops
     * the audio.
     */
    @Test
    public void reciterListSavesTheChoiceAndStopsTheAudio() throws Exception {
        place(1, 1, 1, 2);
        openWithSura1();
        tap(R.id.playBtn);
        assertTrue(AppUtils.isAudioPlaying());
        tap(R.id.reciterNameTxt);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The list is reached from a text view inside its first row, two parents up.
        ListView list = (ListView) sheet.findViewById(R.id.reciterTxt).getParent().getParent();
        // Rows are read only after the wait, once the list has laid out its children.
        Host.idle(100);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.checkTxt).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.checkTxt).getVisibility());
        assertEquals("Al-Ghamidi", ((TextView) list.getChildAt(1).findViewById(R.id.reciterTxt)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("reciterKey", 0));
        assertEquals("Al-Ghamidi", ((TextView) activity.findViewById(R.id.reciterNameTxt)).getText().toString());
        assertFalse(sheet.isShowing());
        assertFalse(AppUtils.isAudioPlaying());
        awaitStatus(activity, R.color.divider_color);
    }

    /**
     * Sura 2 has 144 files placed, 0 through 143, sura 4 has 176, and sura 3 has none. Between
     * checks the pager goes back to sura 1 and waits for green_teal, so each move to another page
     * gives a fresh colour change to wait for.
     */
    @Test
    public void audioStatusTellsHowMuchOfTheSuraIsMissing() throws Exception {
        place(0, 2, 0, 143);
        place(0, 4, 0, 175);
        openWithSura1();
        View root = activity.getWindow().getDecorView();
        tap(R.id.audioStatusImg);
        assertTrue(shows(root, activity.getString(R.string.audio_all_downloaded)));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        awaitStatus(activity, R.color.divider_color);
        tap(R.id.audioStatusImg);
        // 143 of sura 2's 287 files (its bismillah first) are missing
        assertTrue(shows(root, activity.getString(R.string.audio_percent_missing, 49)));
        pager.setCurrentItem(0);
        awaitStatus(activity, R.color.green_teal);
        pager.setCurrentItem(2);
        awaitStatus(activity, R.color.divider_color);
        tap(R.id.audioStatusImg);
        assertTrue(shows(root, activity.getString(R.string.audio_not_downloaded)));
        pager.setCurrentItem(0);
        awaitStatus(activity, R.color.green_teal);
        pager.setCurrentItem(3);
        awaitStatus(activity, R.color.divider_color);
        tap(R.id.audioStatusImg);
        // 1 of sura 4's 177 files is missing: less than one percent, but not all downloaded
        assertTrue(shows(root, activity.getString(R.string.audio_percent_missing, 0)));
    }

    /**
     * Play starts at ayat 1 and is on ayat 2 after 1000 ms. Pause stops the player, and playing
     * again starts a new player on ayat 1 and ends the paused one, second to last in players. Stop
     * leaves the last player not playing. From a fresh start, 6500 ms reaches ayat 7, and 1000 ms
     * more ends the sura with nothing playing.
     */
    @Test
    public void playPausesAndStopsTheSuraAyatAfterAyat() throws Exception {
        openWithSura1();
        tap(R.id.playBtn);
        assertTrue(playing(0, 1, 1));
        assertTrue(AppUtils.isAudioPlaying());
        assertEquals(R.drawable.ic_action_pause, playIcon());
        assertEquals(4, ((DownloadItem) EventBus.getDefault().getStickyEvent(DownloadItem.class)).command);
        Host.idle(1000);
        assertTrue(playing(0, 1, 2));
        tap(R.id.playBtn);
        assertFalse(players.get(players.size() - 1).isReallyPlaying());
        assertFalse(AppUtils.isAudioPlaying());
        assertEquals(R.drawable.ic_action_play, playIcon());
        tap(R.id.playBtn);
        assertTrue(playing(0, 1, 1));
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 2).getState()); // the paused one
        tap(R.id.stopBtn);
        assertFalse(AppUtils.isAudioPlaying());
        assertFalse(players.get(players.size() - 1).isReallyPlaying());
        assertEquals(R.drawable.ic_action_play, playIcon());
        tap(R.id.playBtn);
        Host.idle(6500);
        assertTrue(playing(0, 1, 7));
        Host.idle(1000);
        assertFalse(AppUtils.isAudioPlaying());
    }

    /**
     * With ayat 2's file deleted, recitation ends within 1000 ms instead of moving on, and the
     * play icon comes back. Destroying the service after a new start leaves its last player in the
     * END state.
     */
    @Test
    public void aMissingAyatEndsTheRecitationAndTheServiceReleasesItsPlayer() throws Exception {
        openWithSura1();
        audio(0, 1, 2).delete();
        tap(R.id.playBtn);
        Host.idle(1000);
        assertFalse(AppUtils.isAudioPlaying());
        assertEquals(R.drawable.ic_action_play, playIcon());
        tap(R.id.playBtn);
        assertTrue(playing(0, 1, 1));
        Host.runService(new Intent(app, QuranAudioService.class)).onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
    }

    private String notificationText() {
        // The playback notification is read under id 20 throughout; its expanded view is inflated
        // to read the subtitle, so this fails with a NullPointerException when nothing is posted.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(20);
        return ((TextView) notification.bigContentView.apply(app, null).findViewById(R.id.subtitle)).getText().toString();
    }

    /**
     * A tap on a notification button as Android delivers it: the service started with the button's
     * action. (Robolectric's PendingIntent keeps the Intent object that showPlaybackNotification goes
     * on changing, where Android keeps a copy, so the buttons' own PendingIntents are not sent here.)
     */
    private static void notificationAction(String action) {
        Host.runService(new Intent(RuntimeEnvironment.getApplication(), QuranAudioService.class).setAction(action));
    }

    /**
     * Pausing the activity during playback posts no notification at once; within 1000 ms one
     * appears naming ayat 2. Next and prev move one ayat, play toggles pause and resume, and the
     * notif action starts the reading screen again, whose resume removes the notification. Stop,
     * and a swipe that sends the deleteIntent, both end the audio. With background audio off,
     * pausing the activity stops playback.
     */
    @Test
    public void awayFromTheScreenTheNotificationControlsTheAudio() throws Exception {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        openWithSura1();
        tap(R.id.playBtn);
        instrumentation.callActivityOnPause(activity);
        assertNull(shadowOf(notifications).getNotification(20));
        Host.idle(1000);
        assertEquals(activity.getString(R.string.sura_x_ayat_x, 1, 2), notificationText());
        notificationAction("quran_action_next");
        assertTrue(playing(0, 1, 3));
        assertEquals(activity.getString(R.string.sura_x_ayat_x, 1, 3), notificationText());
        notificationAction("quran_action_prev");
        assertTrue(playing(0, 1, 2));
        notificationAction("quran_action_play");
        assertFalse(AppUtils.isAudioPlaying());
        notificationAction("quran_action_play");
        assertTrue(playing(0, 1, 2));
        notificationAction("quran_action_notif");
        assertEquals(QuranMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        instrumentation.callActivityOnResume(activity);
        assertNull(shadowOf(notifications).getNotification(20));
        instrumentation.callActivityOnPause(activity);
        Host.idle(1000);
        notificationAction("quran_action_stop");
        assertFalse(AppUtils.isAudioPlaying());
        assertNull(shadowOf(notifications).getNotification(20));
        instrumentation.callActivityOnResume(activity);

        tap(R.id.playBtn);
        instrumentation.callActivityOnPause(activity);
        Host.idle(1000);
        shadowOf(notifications).getNotification(20).deleteIntent.send(); // swiped away
        // The delete intent only starts the service; the audio stops once the started services
        // have run.
        Host.runServices();
        assertFalse(AppUtils.isAudioPlaying());
        instrumentation.callActivityOnResume(activity);

        // commit writes synchronously, so the pause that follows already sees the preference.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.prefs_backgroundAudio_key), false).commit();
        tap(R.id.playBtn);
        instrumentation.callActivityOnPause(activity);
        assertFalse(AppUtils.isAudioPlaying());
    }

    /** Taps the first ayat's header right of its number, as the user does to repeat. */
    private void tapFirstHeaderRight() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Cached fragment 0 is sura 1's page.
        RecyclerView list = (RecyclerView) ((SuraPagerAdapter) pager.getAdapter()).getCachedFragment(0).getView().findViewById(R.id.recyclerview);
        // Drawing runs the list's item decorations, which place the sticky headers, and this must
        // happen before a touch can land on a header.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        // the header is drawn in the space above its ayat's row
        Host.touch(list, list.getWidth() - 2, list.getChildAt(0).getTop() / 2);
        Host.idle(100);
    }

    /**
     * Two presses of start plus put the start on ayat 3. The end is lowered six times and raised
     * once, and the dialog then shows ayat 4. One press of repeat plus gives 3 passes, each
     * playing ayat 3 and then ayat 4 for 1000 ms each, and after the third pass nothing plays.
     */
    @Test
    public void repeatDialogPlaysTheChosenRangeTheChosenNumberOfTimes() throws Exception {
        openWithSura1();
        tapFirstHeaderRight();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("repeatDialog")).getView();
        dialog.findViewById(R.id.startPlusBtn).performClick();
        dialog.findViewById(R.id.startPlusBtn).performClick();
        for (int i = 0; i < 6; i++) {
            dialog.findViewById(R.id.endMinusBtn).performClick();
        }
        dialog.findViewById(R.id.endPlusBtn).performClick();
        assertEquals(activity.getString(R.string.sura_x_ayat_x, 1, 3), ((TextView) dialog.findViewById(R.id.startTxt)).getText().toString());
        assertEquals(activity.getString(R.string.sura_x_ayat_x, 1, 4), ((TextView) dialog.findViewById(R.id.endTxt)).getText().toString());
        dialog.findViewById(R.id.repeatPlusBtn).performClick();
        assertEquals("Repeat 3 times", ((TextView) dialog.findViewById(R.id.repeatTxt)).getText().toString());
        dialog.findViewById(R.id.okBtn).performClick();
        for (int pass = 0; pass < 3; pass++) {
            assertTrue(playing(0, 1, 3));
            Host.idle(1000);
            assertTrue(playing(0, 1, 4));
            Host.idle(1000);
        }
        assertFalse(AppUtils.isAudioPlaying());
    }

    /**
     * A ringing call pauses playback, and the return to idle resumes it at ayat 1. After the user
     * has paused, the same call states leave it paused.
     */
    @Test
    public void aCallPausesTheRecitationAndItsEndResumesIt() throws Exception {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        openWithSura1();
        tap(R.id.playBtn);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(AppUtils.isAudioPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(playing(0, 1, 1));
        // paused by the user, it stays paused after a call
        tap(R.id.playBtn);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(AppUtils.isAudioPlaying());
    }
}
