package com.selvario.islamkit.quran.activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;

/**
 * Hears preference changes only between onResume and onPause, while it is registered.
 */
public class UserSettingsActivity$SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.quran_preferences);
        // The cast assumes this key names a PreferenceCategory in quran_preferences.
        final PreferenceCategory category = (PreferenceCategory) findPreference(getString(R.string.prefs_misc_screen_key));
        SharedPreferences globalPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        final Preference dirChooserPreference = findPreference(getString(R.string.prefs_storage_dir_key));
        // Removed from the category so it is not shown; the click listener is still set on the
        // detached preference.
        category.removePreference(dirChooserPreference);

        dirChooserPreference.setOnPreferenceClickListener(new DirectoryChooserPreferenceListener(this));
    }

    @Override public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override public void onPause() {
        super.onPause();
        // With auto-rotation off (on when unset), the current orientation is locked in; anything
        // not portrait is stored as landscape.
        int rotate = getActivity().getResources().getConfiguration().orientation;
        SharedPreferences globalPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean isAutoRotateEnabled = globalPrefs.getBoolean(getString(R.string.prefs_screenRotation_key), true);
        if (!isAutoRotateEnabled) {
            SharedPreferences.Editor edit = globalPrefs.edit();
            if (rotate == Configuration.ORIENTATION_PORTRAIT) {
                edit.putInt(getString(R.string.screen_orientation_key), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                edit.putInt(getString(R.string.screen_orientation_key), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            edit.apply();
        }
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Runs whenever the rotation setting changes in either direction, recording the current
     * orientation and applying it at once; an undefined orientation is stored as UNSPECIFIED.
     */
    @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals(getString(R.string.prefs_screenRotation_key))) {
            int rotate = getActivity().getResources().getConfiguration().orientation;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (rotate == Configuration.ORIENTATION_PORTRAIT) {
                edit.putInt(getString(R.string.screen_orientation_key), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (rotate == Configuration.ORIENTATION_LANDSCAPE) {
                edit.putInt(getString(R.string.screen_orientation_key), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                edit.putInt(getString(R.string.screen_orientation_key), ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            // commit finishes writing before applyScreenOrientation runs.
            edit.commit();
            AppUtils.applyScreenOrientation(getActivity());
        }
    }

}
