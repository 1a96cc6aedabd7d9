/*
 * Lets the user pick an audio directory when a preference is clicked, with a picker chosen by
 * platform level. On Lollipop and later it launches the system document-tree picker, and the
 * result goes back to the hosting activity. On older releases it shows a DirectoryChooserFragment
 * dialog that opens at the current audio directory and offers an editable new-folder name.
 */
package com.selvario.islamkit.main.activities;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.preference.Preference;

import com.selvario.islamkit.common.logging.AppUtils;

import net.rdrei.android.dirchooser.DirectoryChooserConfig;
import net.rdrei.android.dirchooser.DirectoryChooserFragment;

class DirectoryPickerClickListener implements Preference.OnPreferenceClickListener {

    final MainSettingsActivity.SettingsFragment fragment;

    DirectoryPickerClickListener(MainSettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // the document tree picker only exists from Lollipop on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            // The picked tree comes back through the host activity's onActivityResult, tagged with
            // request code 42.
            fragment.getActivity().startActivityForResult(intent, 42);
        } else {
            String audioDirStr = AppUtils.getAudioDirectory(fragment.getActivity());

            final DirectoryChooserConfig config = DirectoryChooserConfig.builder()
                    .newDirectoryName("AudioDir")
                    .initialDirectory(audioDirStr)
                    .allowNewDirectoryNameModification(true)
                    .build();

            final DirectoryChooserFragment chooserFragment = DirectoryChooserFragment
                    .newInstance(config);
            final FragmentManager fm = fragment.getActivity().getFragmentManager();
            // The tag lets the fragment manager find this dialog again by name.
            chooserFragment.show(fm, "directoryChooserDialog");
        }
        // Returning true marks the click as handled on both paths.
        return true;
    }

}
