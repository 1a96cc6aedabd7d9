/*
 * Dialog button callback that shares a fixed text through the main activity's shareText. The text
 * is captured when the dialog is built, so the click shares that exact string.
 */
package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class MainDialogStringCallback implements MaterialDialog.SingleButtonCallback {

    final QuranMainActivity activity;

    final String text;

    MainDialogStringCallback(QuranMainActivity quranMainActivity, String text) {
        this.activity = quranMainActivity;
        this.text = text;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
        this.activity.shareText(this.text);
    }
}
