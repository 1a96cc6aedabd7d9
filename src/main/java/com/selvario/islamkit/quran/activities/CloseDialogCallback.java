package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback that only closes the dialog it is called for.
 */
class CloseDialogCallback implements com.afollestad.materialdialogs.v {

    final QuranMainActivity activity;

    CloseDialogCallback(QuranMainActivity quranMainActivity) {
        this.activity = quranMainActivity;
    }

    @Override
    public void a(MaterialDialog materialDialog, com.afollestad.materialdialogs.e eVar) {
        // Nothing else is changed.
        materialDialog.dismiss();
    }
}
