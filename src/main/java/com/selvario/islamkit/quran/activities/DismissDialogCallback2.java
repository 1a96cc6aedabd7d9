package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback that only closes its dialog.
 */
class DismissDialogCallback2 implements com.afollestad.materialdialogs.v {

    final QuranMainActivity activity;

    DismissDialogCallback2(QuranMainActivity quranMainActivity) {
        this.activity = quranMainActivity;
    }

    @Override
    public void a(MaterialDialog materialDialog, com.afollestad.materialdialogs.e eVar) {
        // Nothing else is changed.
        materialDialog.dismiss();
    }
}
