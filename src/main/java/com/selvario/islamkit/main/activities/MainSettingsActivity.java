/*
 * Settings screen. It hosts SettingsFragment, stores the audio directory picked in a directory
 * chooser dialog and closes that dialog, and keeps a document tree picked through the system
 * picker with persisted access. The fragment fills the voice list, hides the storage directory
 * entry, and stores the screen orientation when rotation is turned off or its setting changes.
 */
package com.selvario.islamkit.main.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;

import net.rdrei.android.dirchooser.DirectoryChooserFragment;

public class MainSettingsActivity extends AppCompatActivity implements DirectoryChooserFragment.OnFragmentInteractionListener
{
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main_activity_user_settings);
        ButterKnife.bind(this);
        this.setSupportActionBar(toolbar);
        // The up arrow is shown, and the action bar's own title is hidden.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbar.setNavigationOnClickListener(new BackClickListener(this));
        this.toolbar.setTitle(this.getString(R.string.settings));
        // replace leaves only one settings fragment in the container after a recreation.
        // commitAllowingStateLoss also commits after the state has been saved, instead of
        // throwing.
        this.getFragmentManager().beginTransaction().replace(R.id.content, new MainSettingsActivity.SettingsFragment()).commitAllowingStateLoss();
        AppUtils.setupTransitions(this);
        AppUtils.setupStatusBarColors(this);
        AppUtils.applyScreenOrientation(this);
        AppUtils.applyKeepScreenOn(this, toolbar);
    }

    // Directory chosen in the directory chooser dialog.
    @Override
    public void onSelectDirectory(String path)
    {
        AppUtils.logDebug("new selected path = " + path);
        // The chosen path is stored first. The dialog is then looked up by the tag
        // "directoryChooserDialog", so it has to have been shown under that tag to be dismissed.
        AppUtils.setAudioDirectory(this, path);
        DirectoryChooserFragment chooserDialog = (DirectoryChooserFragment) this.getFragmentManager().findFragmentByTag("directoryChooserDialog");
        if (chooserDialog != null)
        {
            chooserDialog.dismiss();
        } else
        {
            AppUtils.logDebug("directoryChooserDialog == null");
        }

    }

    // Directory chooser dialog cancelled.
    @Override
    public void onCancelChooser()
    {
        AppUtils.logDebug("onCancelChooser for directory chooser");
        // A cancel stores nothing. It only closes the dialog found by the same tag.
        DirectoryChooserFragment chooserDialog =(DirectoryChooserFragment) this.getFragmentManager().findFragmentByTag("directoryChooserDialog");
        if (chooserDialog != null)
        {
            chooserDialog.dismiss();
        } else
        {
            AppUtils.logDebug("directoryChooserDialog == null");
        }

    }

    @Override
    @TargetApi(21)
    public final void onActivityResult(int requestCode, int resultCode, Intent data){
        // Any result other than RESULT_OK changes nothing. requestCode is not
        // checked, so every OK result is handled as a tree pick.
        if (resultCode == RESULT_OK)
        {
            // The result's data URI is taken as the root of the picked document tree.
            Uri treeUri = data.getData();
            // Each direct child of the tree is logged with its name and size in bytes.
            for (android.support.v4.provider.DocumentFile file: android.support.v4.provider.DocumentFile.fromTreeUri(this, treeUri).listFiles()) {
                AppUtils.logDebug("Found file " + file.getName() + " with size " + file.length());
            }
            // A persisted grant keeps read and write access to the tree after restarts. Only flags
            // granted with the picker result can be persisted.
            this.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString(this.getString(R.string.prefs_uri_tree_key), treeUri.toString());
            // commit writes synchronously, so the stored tree URI is on disk before this method
            // returns.
            editor.commit();
        }
    }

    /**
     * Preference screen loaded from XML. It registers for preference changes only while it is
     * resumed.
     */
    public static class SettingsFragment extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.main_preferences);
            PreferenceCategory cat = (PreferenceCategory) findPreference(getString(R.string.prefs_misc_screen_key));

            // Reads the saved voice choice, using "1" when nothing has been stored yet.
            String value = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getString(R.string.prefs_asma_audio_key), "1");
            ListPreference listPref = (ListPreference) findPreference(getString(R.string.prefs_asma_audio_key));
            // Labels and values pair by index, so "Voice 1" is saved as "1" and "Voice 2" as "2".
            listPref.setEntries(new String[]{"Voice 1", "Voice 2"});
            listPref.setEntryValues(new String[]{"1", "2"});

            // Selecting the saved value again keeps the checked item in line with what is stored.
            listPref.setValue(value);

            Preference directoryPickerPreference = findPreference(getString(R.string.prefs_storage_dir_key));

            // Removing the entry from its category takes it off the screen.
            cat.removePreference(directoryPickerPreference);
            directoryPickerPreference.setOnPreferenceClickListener(new DirectoryPickerClickListener(this));
        }

        @Override
        public void onResume() {
            super.onResume();
            // The registration here is paired with the unregistration in onPause, so changes are
            // handled only while the screen is visible.
            getPreferenceScreen().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            Configuration config = getActivity().getResources().getConfiguration();
            int currentOrientation = config.orientation;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Rotation counts as enabled when the setting has never been stored.
            boolean screenRotation = prefs.getBoolean(getString(R.string.prefs_screenRotation_key), true);
            // With rotation disabled, remember the current orientation
            if (!screenRotation) {
                SharedPreferences.Editor editor = prefs.edit();
                // Any orientation that is not portrait, including an undefined one, is stored as
                // landscape.
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT)
                    editor.putInt(getString(R.string.screen_orientation_key), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                else
                    editor.putInt(getString(R.string.screen_orientation_key), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                editor.apply();
            }
            getPreferenceScreen().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the rotation setting is handled. The write to screen_orientation_key below
            // fires this callback again with that other key, which is ignored, so no loop occurs.
            if (key.equals(getString(R.string.prefs_screenRotation_key))) {
                Configuration config = getActivity().getResources().getConfiguration();
                int currentOrientation = config.orientation;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The current orientation is mapped to a fixed activity orientation, with
                // UNSPECIFIED used when it is neither portrait nor landscape.
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT)
                    editor.putInt(getString(R.string.screen_orientation_key), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
                    editor.putInt(getString(R.string.screen_orientation_key), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else
                    editor.putInt(getString(R.string.screen_orientation_key), ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                // commit writes synchronously, so the stored orientation is in place before
                // applyScreenOrientation runs.
                editor.commit();
                AppUtils.applyScreenOrientation(getActivity());
            }

        }

    }

}
