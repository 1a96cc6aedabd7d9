/*
 * Click handler that empties the main activity's progress bar by setting it to 0, with nothing
 * else changed.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

class ProgressResetClickListener implements View.OnClickListener {

    final QuranMainActivity activity;

    ProgressResetClickListener(QuranMainActivity quranMainActivity) {
        this.activity = quranMainActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.progressBar.setProgress(0);
    }
}
