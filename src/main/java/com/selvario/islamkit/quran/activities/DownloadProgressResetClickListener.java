/*
 * Click handler that empties the download manager's progress bar by setting it back to 0, without
 * touching downloads or other views.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

class DownloadProgressResetClickListener implements View.OnClickListener {

    final DownloadManagerActivity activity;

    DownloadProgressResetClickListener(DownloadManagerActivity downloadManagerActivity) {
        this.activity = downloadManagerActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dlProgressBar.setProgress(0);
    }
}
