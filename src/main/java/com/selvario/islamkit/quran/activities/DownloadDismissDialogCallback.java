/*
 * Dialog button callback used by the download manager. Its click only closes the dialog that
 * invoked it and leaves downloads and activity state as they were.
 */
package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class DownloadDismissDialogCallback implements MaterialDialog.SingleButtonCallback {

    final DownloadManagerActivity activity;

    DownloadDismissDialogCallback(DownloadManagerActivity downloadManagerActivity) {
        this.activity = downloadManagerActivity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
        materialDialog.dismiss();
    }
}
