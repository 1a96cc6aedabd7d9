/*
 * Robolectric test of the settings screen opened from the home screen's fab. It checks which
 * preferences the screen holds, then clicks three preference rows the way a user would. It then
 * checks what the clicks wrote to the default shared preferences and how the settings and home
 * screens apply those values. The orientation is stored under its own int key, is written again
 * when settings pauses, and is read by the next settings screen.
 */
package com.selvario.islamkit.main;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.main.activities.MainSettingsActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {

    @Test
    public void settingsAreStoredAndTakeEffectOnTheScreensThatReadThem() {
        Activity home = Host.startApp();
        home.findViewById(R.id.fab).performClick();
        Activity settings = Host.follow();
        assertTrue(settings instanceof MainSettingsActivity);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content);
        ListPreference voice = (ListPreference) fragment.findPreference(settings.getString(R.string.prefs_asma_audio_key));
        // The Asma voice list offers two voices, and "1" is the default value.
        assertArrayEquals(new CharSequence[]{"Voice 1", "Voice 2"}, voice.getEntries());
        assertArrayEquals(new CharSequence[]{"1", "2"}, voice.getEntryValues());
        assertEquals("1", voice.getValue());
        // The storage directory preference is not on this screen.
        assertNull(fragment.findPreference(settings.getString(R.string.prefs_storage_dir_key)));

        click(fragment, R.string.prefs_screenRotation_key);
        click(fragment, R.string.prefs_prevent_sleep_key);
        click(fragment, R.string.prefs_dl_wifi_key);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        // The default -1 proves a value was written, and the value is portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, prefs.getInt(settings.getString(R.string.screen_orientation_key), -1));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, settings.getRequestedOrientation());
        // The default true proves prevent-sleep was actually stored as false; the wifi check below
        // uses the opposite default for the same reason.
        assertFalse(prefs.getBoolean(settings.getString(R.string.prefs_prevent_sleep_key), true));
        assertTrue(prefs.getBoolean(settings.getString(R.string.prefs_dl_wifi_key), false));

        // The stored orientation is removed to prove that pausing settings writes it again.
        prefs.edit().remove(settings.getString(R.string.screen_orientation_key)).commit();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(settings);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, prefs.getInt(settings.getString(R.string.screen_orientation_key), -1));

        Host.clickUp((Toolbar) settings.findViewById(R.id.toolbar));
        assertTrue(settings.isFinishing());
        // When home resumes it reads prevent-sleep off, so the toolbar does not keep the screen
        // on.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertFalse(home.findViewById(R.id.toolbar).getKeepScreenOn());
        home.findViewById(R.id.fab).performClick();
        // A newly opened settings screen requests portrait from the stored value.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, Host.follow().getRequestedOrientation());
    }

    /** Taps the preference's row in the settings list. */
    private static void click(PreferenceFragment fragment, int key) {
        Preference preference = fragment.findPreference(fragment.getString(key));
        ListView list = fragment.getListView();
        // Finds the preference's row by identity among the list adapter's items.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                // The list child index is the adapter position minus the first visible position,
                // and the position also serves as the id.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
            }
        }
        // Runs posted work so the click's preference change and listeners take effect before the
        // caller checks them.
        Host.idle(0);
    }
}
