/*
 * OK button handler for the nothing-selected notice. It holds the fragment rather than the
 * DialogInterface, so dismissal goes through DialogFragment and updates the fragment state too.
 */
package com.selvario.islamkit.quran.activities;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog fragment. No other state changes.
 */
class NothingSelectedOkClickListener implements DialogInterface.OnClickListener {

    final NothingSelectedDialogFragment dialog;

    NothingSelectedOkClickListener(NothingSelectedDialogFragment nothingSelectedDialogFragment) {
        this.dialog = nothingSelectedDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
