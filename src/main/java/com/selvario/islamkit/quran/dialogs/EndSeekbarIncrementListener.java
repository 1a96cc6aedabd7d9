/*
 * Moves the quick-access dialog's end seek bar one step forward on each click, passing
 * getProgress() + 1 straight to setProgress().
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class EndSeekbarIncrementListener implements View.OnClickListener {
    final QuickAccessDialog dialog;

    EndSeekbarIncrementListener(QuickAccessDialog quickAccessDialog) {
        this.dialog = quickAccessDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.endSeekbar.setProgress(this.dialog.endSeekbar.getProgress() + 1);
    }
}
