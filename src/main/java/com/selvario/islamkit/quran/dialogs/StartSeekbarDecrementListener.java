/*
 * Moves the quick-access dialog's start seek bar one step back on each click, passing
 * getProgress() - 1 straight to setProgress().
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class StartSeekbarDecrementListener implements View.OnClickListener {
    final QuickAccessDialog dialog;

    StartSeekbarDecrementListener(QuickAccessDialog quickAccessDialog) {
        this.dialog = quickAccessDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.startSeekbar.setProgress(this.dialog.startSeekbar.getProgress() - 1);
    }
}
