/*
 * Checks that choices made in the Quran settings screen are stored in the default shared
 * preferences and change the reading screen once it is shown again. Each test opens the reading
 * screen, reaches settings through settings(), and changes preferences with tap and pick. It then
 * calls back(), which must come after the changes because it finishes the settings activity and
 * resumes the reading screen by hand. The prefs field reads the same store the app writes, so a
 * test can check stored values before leaving settings. The playback check relies on
 * QuranAudioBase's place helper and players list.
 */
package com.selvario.islamkit.quran;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.activities.QuranMainActivity;
import com.selvario.islamkit.quran.activities.UserSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static com.selvario.islamkit.quran.ReadingScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The Quran settings, opened from the reading screen's menu, and what they change there. */
@RunWith(RobolectricTestRunner.class)
public class QuranSettingsTest extends QuranAudioBase {

    /**
     * Used to pause and resume the reading screen by hand, because the helpers move between
     * activities without the framework doing it for them.
     */
    private final Instrumentation system = InstrumentationRegistry.getInstrumentation();
    /**
     * The app's default preference store, which keeps its state across the steps of one test, so a
     * value read here reflects every tap made so far.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Opens the menu and gives it time before clicking its settings item. The reading screen is
     * paused before the new activity is followed, as Android does when another activity covers it.
     * The toolbar title is checked so that a wrong activity fails here rather than in a later
     * step.
     */
    private UserSettingsActivity settings(QuranMainActivity quran) {
        quran.findViewById(R.id.menuBtn).performClick();
        Host.idle(100);
        quran.findViewById(R.id.menuSettings).performClick();
        system.callActivityOnPause(quran);
        UserSettingsActivity settings = (UserSettingsActivity) Host.follow();
        Host.idle(100);
        assertEquals(settings.getString(R.string.settings), ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle().toString());
        return settings;
    }

    /**
     * The preference fragment placed in the settings activity's content container; callers use it
     * for its list view and to look up preferences by key.
     */
    private static PreferenceFragment fragment(UserSettingsActivity settings) {
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content);
    }

    /** Taps the preference's row in the settings list. */
    private static void tap(UserSettingsActivity settings, int key) {
        // Searches the adapter rather than the visible children, so a preference is found even
        // when its row is off screen; getView supplies the row view that performItemClick needs.
        ListView list = (ListView) fragment(settings).getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && settings.getString(key).equals(((Preference) item).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // Reached only when no row carries the key, so a missing or renamed preference fails with
        // the key string as the message.
        fail(settings.getString(key));
    }

    /** Taps a list preference and picks the entry at index in its dialog. */
    private static void pick(UserSettingsActivity settings, int key, int index) {
        // The list dialog exists only after the tap has been handled, so the wait comes before the
        // latest dialog is read; clickOnItem then selects by position, 0 being the first entry.
        tap(settings, key);
        Host.idle(100);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        Host.idle(100);
    }

    /** The toolbar's back arrow, and the reading screen gets its result and comes back. */
    private void back(QuranMainActivity quran, UserSettingsActivity settings) {
        // The back arrow must finish settings; the result is then handed to the reading screen by
        // hand, with RESULT_CANCELED and the settings intent as the request, before onResume, and
        // the checks that follow expect the changes to be visible once it has resumed.
        Host.clickUp((Toolbar) settings.findViewById(R.id.toolbar));
        Host.idle(500);
        assertTrue(settings.isFinishing());
        shadowOf(quran).receiveResult(settings.getIntent(), Activity.RESULT_CANCELED, null);
        system.callActivityOnResume(quran);
        Host.idle(100);
    }

    /**
     * The first tap turns Arabic off, so its key ends false against a default of true, and text
     * size index 5 is stored as 50. After returning, row 1 of sura 1's page is checked: Arabic is
     * hidden but keeps the chosen line spacing, and transcription and translation carry the picked
     * size and colours.
     */
    @Test
    public void textSettingsShowOnTheReadingScreenOnReturn() {
        QuranMainActivity quran = open();
        UserSettingsActivity settings = settings(quran);
        tap(settings, R.string.prefs_arabic_key);
        pick(settings, R.string.prefs_textSize_key, 5);
        pick(settings, R.string.prefs_lineSpacingArabic_key, 5);
        pick(settings, R.string.prefs_transcript_color_key, 5);
        pick(settings, R.string.prefs_translation_color_key, 0);
        assertFalse(prefs.getBoolean(settings.getString(R.string.prefs_arabic_key), true));
        assertEquals(50, prefs.getInt(settings.getString(R.string.prefs_textSize_key), 0));
        back(quran, settings);

        View row = page(quran, 0).findViewHolderForAdapterPosition(1).itemView;
        TextView arabic = (TextView) row.findViewById(R.id.arabicTxt);
        TextView transcription = (TextView) row.findViewById(R.id.transcriptionTxt);
        TextView translation = (TextView) row.findViewById(R.id.translationTxt);
        assertEquals(View.GONE, arabic.getVisibility());
        assertEquals(1.5f, arabic.getLineSpacingMultiplier(), 0.001f);
        assertEquals(21f, transcription.getTextSize(), 0.01f);
        assertEquals(21f, translation.getTextSize(), 0.01f);
        assertEquals(-3790808, transcription.getCurrentTextColor());
        assertEquals(-16777216, translation.getCurrentTextColor());
        assertEquals(View.VISIBLE, translation.getVisibility());
    }

    /**
     * Turning rotation off stores the orientation in use, 1 in portrait and 0 in landscape, and
     * locks the settings activity to it; the default -9 makes a missing key fail. A second tap
     * turns rotation back on and unlocks it. In landscape the stored 0 is also applied by a
     * reading screen opened afresh.
     */
    @Test
    public void turningRotationOffLocksTheCurrentOrientation() {
        QuranMainActivity quran = open();
        UserSettingsActivity settings = settings(quran);
        tap(settings, R.string.prefs_screenRotation_key);
        assertEquals(1, prefs.getInt(settings.getString(R.string.screen_orientation_key), -9));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, settings.getRequestedOrientation());
        tap(settings, R.string.prefs_screenRotation_key);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, settings.getRequestedOrientation());
        back(quran, settings);

        // Changes the device configuration for everything opened from here on, which is why
        // settings are opened again afterwards.
        RuntimeEnvironment.setQualifiers("+land");
        settings = settings(quran);
        tap(settings, R.string.prefs_screenRotation_key);
        assertEquals(0, prefs.getInt(settings.getString(R.string.screen_orientation_key), -9));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, settings.getRequestedOrientation());
        back(quran, settings);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, openAgain().getRequestedOrientation());
    }

    /**
     * Sura 1's audio is placed first so that play has files. The screen is kept on until prevent
     * sleep is tapped, and the storage directory preference is absent from this screen. After
     * background audio is tapped, pausing the reading screen ends the player, which the last
     * assertion checks on the newest entry in players.
     */
    @Test
    public void otherPreferencesTakeEffectWhereTheyAreRead() throws Exception {
        place(0, 1, 1, 7); // sura 1's recitation is on the device
        QuranMainActivity quran = open();
        Toolbar toolbar = (Toolbar) quran.findViewById(R.id.toolbar);
        assertTrue(toolbar.getKeepScreenOn());
        UserSettingsActivity settings = settings(quran);
        assertNull(fragment(settings).findPreference(settings.getString(R.string.prefs_storage_dir_key)));
        tap(settings, R.string.prefs_prevent_sleep_key);
        tap(settings, R.string.prefs_backgroundAudio_key);
        tap(settings, R.string.prefs_dl_wifi_key);
        assertTrue(prefs.getBoolean(settings.getString(R.string.prefs_dl_wifi_key), false));
        back(quran, settings);
        assertFalse(toolbar.getKeepScreenOn());

        quran.findViewById(R.id.playBtn).performClick();
        assertTrue(playing(0, 1, 1));
        system.callActivityOnPause(quran);
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
    }
}
