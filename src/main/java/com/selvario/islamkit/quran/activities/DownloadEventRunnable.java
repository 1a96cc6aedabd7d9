/*
 * Runnable that delivers one captured DownloadOptions event to the download manager's
 * onEventMainThread, so that handler runs on whichever thread this runnable is posted to.
 */
package com.selvario.islamkit.quran.activities;

import com.selvario.islamkit.quran.services.DownloadOptions;

class DownloadEventRunnable implements Runnable {

    final DownloadManagerActivity activity;

    final DownloadOptions event;

    DownloadEventRunnable(DownloadManagerActivity downloadManagerActivity, DownloadOptions downloadOptions) {
        this.activity = downloadManagerActivity;
        this.event = downloadOptions;
    }

    @Override
    public void run() {
        this.activity.onEventMainThread(this.event);
    }
}
