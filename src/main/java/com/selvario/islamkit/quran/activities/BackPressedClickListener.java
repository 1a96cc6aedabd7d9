/*
 * Click handler that makes a view click behave like the system back key in the download manager
 * activity.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

class BackPressedClickListener implements View.OnClickListener {

    final DownloadManagerActivity activity;

    BackPressedClickListener(DownloadManagerActivity downloadManagerActivity) {
        this.activity = downloadManagerActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
