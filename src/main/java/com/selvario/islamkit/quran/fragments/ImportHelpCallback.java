/*
 * Answers the help button of the import dialog by showing GifFragment as a dialog with the
 * import_translation drawable. The dialog is tagged gifDialog in the fragment manager of the
 * activity that holds TranslationsFragment.
 */
package com.selvario.islamkit.quran.fragments;

import android.support.v4.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.R;

class ImportHelpCallback implements MaterialDialog.SingleButtonCallback {

    final ImportClickListener importListener;

    ImportHelpCallback(ImportClickListener importListener) {
        this.importListener = importListener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The fragment must still be attached, since getActivity returns null once it is detached.
        FragmentTransaction fragmentTransaction = importListener.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        GifFragment.newInstance(R.drawable.import_translation).show(fragmentTransaction, "gifDialog");
    }

}
