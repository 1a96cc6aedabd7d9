/*
 * Settings screen: onCreate sets up the toolbar and places a SettingsFragment, built from the
 * preference XML, in the content area. The activity also answers the directory chooser, saving a
 * chosen audio path and closing the chooser found under the tag directoryChooserDialog, and takes
 * a document-tree result whose URI it keeps access to and stores in default shared preferences.
 * The nested fragment keeps the stored screen orientation in step with the screen-rotation
 * preference: it listens for changes while resumed and, on pause, pins the current orientation
 * when auto-rotation is off.
 */
package com.selvario.islamkit.quran.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.provider.DocumentFile;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;

import net.rdrei.android.dirchooser.DirectoryChooserFragment;

public class UserSettingsActivity extends AppCompatActivity implements DirectoryChooserFragment.OnFragmentInteractionListener {

	/**
	 * Filled in by ButterKnife.bind in onCreate through the generated view binder; it is null
	 * before that call.
	 */
	@Bind(R.id.toolbar) Toolbar toolbar;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quran_activity_user_settings);
		// Must follow setContentView so the toolbar exists in the inflated layout, and precede
		// setSupportActionBar, which needs the bound toolbar.
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbar.setNavigationOnClickListener(new SettingsBackClickListener(this));
		toolbar.setTitle(getString(R.string.settings));
		// Uses the platform fragment manager, not the support one, because SettingsFragment
		// extends the platform PreferenceFragment; replace swaps out any fragment already in the
		// container, and commitAllowingStateLoss lets the commit run even after state has been
		// saved.
		getFragmentManager().beginTransaction()
				.replace(R.id.content, new SettingsFragment())
				.commitAllowingStateLoss();
		AppUtils.setupTransitions(this);
		AppUtils.setupStatusBarColors(this);
		AppUtils.applyKeepScreenOn(this, toolbar);
	}

	/**
	 * The chosen path is stored as the audio directory before the chooser is looked up, so it
	 * stays saved even if the chooser cannot be found.
	 */
	@Override public void onSelectDirectory(String path) {
		AppUtils.logDebug("new selected path = " + path);
		AppUtils.setAudioDirectory(this, path);
		// The chooser is found through the platform fragment manager under the tag it must have
		// been shown with; if it is absent, only a debug line is logged.
		DirectoryChooserFragment fragment = (DirectoryChooserFragment) getFragmentManager().findFragmentByTag("directoryChooserDialog");
		if (fragment != null) {
			fragment.dismiss();
		} else {
			AppUtils.logDebug("directoryChooserDialog == null");
		}
	}

	/**
	 * Cancelling closes the chooser the same way but leaves the stored audio directory unchanged.
	 */
	@Override public void onCancelChooser() {
		AppUtils.logDebug("onCancelChooser for directory chooser");
		DirectoryChooserFragment fragment = (DirectoryChooserFragment) getFragmentManager().findFragmentByTag("directoryChooserDialog");
		if (fragment != null) {
			fragment.dismiss();
		} else {
			AppUtils.logDebug("directoryChooserDialog == null");
		}
    }

    // lists the chosen document tree and keeps read and write access to it
    @TargetApi(21)
    @Override
    final public void onActivityResult(int requestCode, int resultCode, Intent resultData)
    {
        // Only RESULT_OK is handled, whatever the request code; for any other result, cancellation
        // included, nothing is read or stored.
        if (resultCode == Activity.RESULT_OK)
        {
            Uri uri;

            uri = resultData.getData();
            // DocumentFile.fromTreeUri needs API 21, hence the TargetApi annotation; the loop
            // below only writes each child's name and size to the debug log.
            DocumentFile tree = DocumentFile.fromTreeUri(this, uri);
            final DocumentFile[] files = tree.listFiles();
            for (DocumentFile file : files) {
                AppUtils.logDebug("Found file " + file.getName() + " with size " + file.length());
            }

            // A persistable grant keeps read and write access to the tree across restarts, and the
            // URI string is saved under prefs_uri_tree_key so the tree can be reopened later.
            getContentResolver().takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(getString(R.string.prefs_uri_tree_key), uri.toString());
            // commit writes synchronously, so the value is stored when this method returns.
            edit.commit();
        }
    }

    /**
     * Platform preference fragment; being a public static nested class lets the framework recreate
     * it without an activity instance.
     */
    public static class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Load the preferences from an XML resource
            addPreferencesFromResource(R.xml.quran_preferences);
            final PreferenceCategory category = (PreferenceCategory) findPreference(getString(R.string.prefs_misc_screen_key));
            SharedPreferences globalPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

            final Preference dirChooserPreference = findPreference(getString(R.string.prefs_storage_dir_key));
            // The storage-directory preference is taken out of the misc category, so the screen
            // does not list it.
            category.removePreference(dirChooserPreference);

            dirChooserPreference.setOnPreferenceClickListener(new DirectoryChooserPreferenceListener(this));
        }

        @Override public void onResume() {
            super.onResume();
            // Listening only between onResume and onPause means change callbacks arrive only while
            // the screen is in front; the registration here and the unregistration in onPause must
            // stay paired.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override public void onPause() {
            super.onPause();
            // When auto-rotation is off, the orientation at the moment of leaving is pinned. For
            // example, a portrait configuration stores SCREEN_ORIENTATION_PORTRAIT, and any other
            // value stores LANDSCAPE. The rotation preference defaults to true, so nothing is
            // written until the user turns it off.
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
                // apply writes in the background, unlike the commit in onSharedPreferenceChanged.
                edit.apply();
            }
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the screen-rotation key is handled, and the current orientation is written
            // whichever way it was switched, with UNSPECIFIED when the configuration reports
            // neither portrait nor landscape.
            if (key.equals(getString(R.string.prefs_screenRotation_key))) {
                int rotate = getActivity().getResources().getConfiguration().orientation;
                // Writing screen_orientation_key fires this listener again, but that key fails the
                // check above, so the change does not loop.
                SharedPreferences.Editor edit = sharedPreferences.edit();
                if (rotate == Configuration.ORIENTATION_PORTRAIT) {
                    edit.putInt(getString(R.string.screen_orientation_key), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (rotate == Configuration.ORIENTATION_LANDSCAPE) {
                    edit.putInt(getString(R.string.screen_orientation_key), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    edit.putInt(getString(R.string.screen_orientation_key), ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                // commit finishes the write synchronously before applyScreenOrientation is called
                // on the activity.
                edit.commit();
                AppUtils.applyScreenOrientation(getActivity());
            }
        }

    }
}
