/*
 * Preference click handler that opens a folder picker for the user, starting from the current
 * audio directory on the fallback path.
 */
package com.selvario.islamkit.quran.activities;

import android.content.Intent;
import android.os.Build;
import android.preference.Preference;

import com.selvario.islamkit.common.logging.AppUtils;

import net.rdrei.android.dirchooser.DirectoryChooserConfig;
import net.rdrei.android.dirchooser.DirectoryChooserFragment;

class DirectoryChooserPreferenceListener implements Preference.OnPreferenceClickListener {

    final UserSettingsActivity.SettingsFragment fragment;

    DirectoryChooserPreferenceListener(UserSettingsActivity.SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // API 21 and up use the system document-tree picker. Lower levels use
        // DirectoryChooserFragment.
        if (Build.VERSION.SDK_INT >= 21) {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            // The read grant applies to the tree URI that the picker returns.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The picker is started from the hosting activity, not the fragment, so its answer
            // arrives in the activity's onActivityResult with request code 42.
            this.fragment.getActivity().startActivityForResult(intent, 42);
        } else {
            String currentDir = AppUtils.getAudioDirectory(this.fragment.getActivity());
            // The fallback chooser opens at the current audio directory and offers a new folder
            // named AudioDir, whose name the user may edit. It is shown through the activity's
            // framework FragmentManager under the tag directoryChooserDialog.
            DirectoryChooserFragment.newInstance(DirectoryChooserConfig.builder().newDirectoryName("AudioDir").initialDirectory(currentDir).allowNewDirectoryNameModification(true).build()).show(this.fragment.getActivity().getFragmentManager(), "directoryChooserDialog");
        }
        // Returning true marks the click as handled.
        return true;
    }
}
