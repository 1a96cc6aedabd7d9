package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback that only closes its dialog, so the download goes on.
 */
class KeepDownloadingCallback implements MaterialDialog.SingleButtonCallback {

    final QuranMainActivity activity;

    KeepDownloadingCallback(QuranMainActivity quranMainActivity) {
        this.activity = quranMainActivity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
        // Nothing else is changed.
        materialDialog.dismiss();
    }
}
