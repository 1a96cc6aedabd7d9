/*
 * Butter Knife click binding that forwards a stop click to the download manager's onClickStop. A
 * second tap made before clicks are re-enabled on the main thread is dropped.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadStopClickListener extends DebouncingOnClickListener {

    final DownloadManagerActivity$$ViewBinder binder;

    final DownloadManagerActivity activity;

    DownloadStopClickListener(DownloadManagerActivity$$ViewBinder viewBinder, DownloadManagerActivity downloadManagerActivity) {
        this.binder = viewBinder;
        this.activity = downloadManagerActivity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClickStop();
    }
}
