package com.selvario.islamkit.quran.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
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

	@Bind(R.id.toolbar) Toolbar toolbar;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quran_activity_user_settings);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		f().b(true);
		f().c(false);
		toolbar.setNavigationOnClickListener(new SettingsBackClickListener(this));
		toolbar.setTitle(getString(R.string.settings));
		// commitAllowingStateLoss does not throw if the activity state was already saved, but the
		// transaction may then be lost on restore.
		getFragmentManager().beginTransaction()
				.replace(R.id.content, new UserSettingsActivity$SettingsFragment())
				.commitAllowingStateLoss();
		AppUtils.setupTransitions(this);
		AppUtils.setupStatusBarColors(this);
		AppUtils.applyKeepScreenOn(this, toolbar);
	}

	@Override public void onSelectDirectory(String s) {
		AppUtils.logDebug("new selected path = " + s);
		AppUtils.setAudioDirectory(this, s);
		// The tag must match the one used when the chooser dialog was shown; a missing dialog is
		// only logged.
		DirectoryChooserFragment fragment = (DirectoryChooserFragment) getFragmentManager().findFragmentByTag("directoryChooserDialog");
		if (fragment != null) {
			fragment.dismiss();
		} else {
			AppUtils.logDebug("directoryChooserDialog == null");
		}
	}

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
        // Every request code is handled here, so any RESULT_OK result is taken as a chosen
        // document tree with non-null data.
        if (resultCode == Activity.RESULT_OK)
        {
            Uri uri;

            uri = resultData.getData();
            DocumentFile tree = DocumentFile.a(this, uri);
            final DocumentFile[] files = tree.f();
            for (DocumentFile file : files) {
                AppUtils.logDebug("Found file " + file.b() + " with size " + file.c());
            }

            // Taking the grant as persistable lets it outlive process restarts; the tree URI is
            // then stored under prefs_uri_tree_key.
            getContentResolver().takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor edit = p.edit();
            edit.putString(getString(R.string.prefs_uri_tree_key), uri.toString());
            // commit writes synchronously before returning.
            edit.commit();
        }
    }
}
