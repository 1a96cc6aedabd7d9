package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback that only closes its dialog.
 */
class DismissDialogCallback2 implements MaterialDialog.SingleButtonCallback {

    final QuranMainActivity activity;

    DismissDialogCallback2(QuranMainActivity quranMainActivity) {
        this.activity = quranMainActivity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction eVar) {
        // Nothing else is changed.
        materialDialog.dismiss();
    }
}
