/*
 * Butter Knife click binding that forwards fab taps to the download manager's onClickFab. Repeat
 * taps are ignored until the main thread re-enables clicks.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadFabClickListener extends DebouncingOnClickListener {

    final DownloadManagerActivity$$ViewBinder binder;

    final DownloadManagerActivity activity;

    DownloadFabClickListener(DownloadManagerActivity$$ViewBinder viewBinder, DownloadManagerActivity downloadManagerActivity) {
        this.binder = viewBinder;
        this.activity = downloadManagerActivity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClickFab();
    }
}
