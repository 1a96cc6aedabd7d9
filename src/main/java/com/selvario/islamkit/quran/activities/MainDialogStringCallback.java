package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback that hands the text captured at construction to the activity.
 */
class MainDialogStringCallback implements com.afollestad.materialdialogs.v {

    final QuranMainActivity activity;

    final String text;

    MainDialogStringCallback(QuranMainActivity quranMainActivity, String str) {
        this.activity = quranMainActivity;
        this.text = str;
    }

    @Override
    public void a(MaterialDialog materialDialog, com.afollestad.materialdialogs.e eVar) {
        // Passes the stored text unchanged.
        QuranMainActivity.access$1500(this.activity, this.text);
    }
}
