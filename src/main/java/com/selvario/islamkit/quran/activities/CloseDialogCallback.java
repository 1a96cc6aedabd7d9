/*
 * Dialog button callback for the main activity. Its click only closes the dialog that invoked it
 * and leaves the activity state as it was.
 */
package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class CloseDialogCallback implements MaterialDialog.SingleButtonCallback {

    final QuranMainActivity activity;

    CloseDialogCallback(QuranMainActivity quranMainActivity) {
        this.activity = quranMainActivity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
        materialDialog.dismiss();
    }
}
