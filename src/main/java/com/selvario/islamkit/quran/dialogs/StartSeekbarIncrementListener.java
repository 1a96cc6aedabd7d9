/*
 * Moves the quick-access dialog's start seek bar one step forward on each click, passing
 * getProgress() + 1 straight to setProgress().
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class StartSeekbarIncrementListener implements View.OnClickListener {
    final QuickAccessDialog dialog;

    StartSeekbarIncrementListener(QuickAccessDialog quickAccessDialog) {
        this.dialog = quickAccessDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.startSeekbar.setProgress(this.dialog.startSeekbar.getProgress() + 1);
    }
}
