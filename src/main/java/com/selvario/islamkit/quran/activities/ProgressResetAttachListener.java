/*
 * Attach-state listener for the main activity that sets the progress bar back to 0 whenever the
 * watched view is detached from the window. Attaching does nothing.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

class ProgressResetAttachListener implements View.OnAttachStateChangeListener {

    final QuranMainActivity activity;

    ProgressResetAttachListener(QuranMainActivity quranMainActivity) {
        this.activity = quranMainActivity;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        this.activity.progressBar.setProgress(0);
    }
}
