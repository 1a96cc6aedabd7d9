/*
 * Moves the repeat dialog's seek bar one step forward per click through setProgress(getProgress()
 * + 1).
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class RepeatIncrementListener implements View.OnClickListener {
    final RepeatDialog dialog;

    RepeatIncrementListener(RepeatDialog repeatDialog) {
        dialog = repeatDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.repeatSeekbar.setProgress(1 + dialog.repeatSeekbar.getProgress());
    }
}
