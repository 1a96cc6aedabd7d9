/*
 * Attach-state listener for the download manager. When the watched view leaves the window, it
 * resets the progress bar and, if the fab is hidden, animates the fab back.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

import com.fabtransform.animation.FabTransform;

class DownloadProgressAttachListener implements View.OnAttachStateChangeListener {

    final DownloadManagerActivity activity;

    DownloadProgressAttachListener(DownloadManagerActivity downloadManagerActivity) {
        this.activity = downloadManagerActivity;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // The bar is reset to 0 first, so the next download starts from an empty bar.
        this.activity.dlProgressBar.setProgress(0);
        // When the transform ends, FabShowCallback starts the fragment's collect task, so that
        // task runs only after a hidden fab is restored.
        if (this.activity.fab.getVisibility() != View.VISIBLE) {
            // bring the fab back from the toolbar footer
            FabTransform.with(this.activity.fab).setListener(new FabShowCallback(this)).transformFrom(this.activity.toolbarFooter);
        }
    }
}
