package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback that only closes its dialog.
 */
class DownloadDismissDialogCallback implements com.afollestad.materialdialogs.v {

    final DownloadManagerActivity activity;

    DownloadDismissDialogCallback(DownloadManagerActivity downloadManagerActivity) {
        this.activity = downloadManagerActivity;
    }

    @Override
    public void a(MaterialDialog materialDialog, com.afollestad.materialdialogs.e eVar) {
        materialDialog.dismiss();
    }
}
