/*
 * Passes the chosen start and end indexes and the repeat count to the repeat dialog's listener,
 * then closes the dialog.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class RepeatSaveListener implements View.OnClickListener
{
    final RepeatDialog dialog;

    RepeatSaveListener(RepeatDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        int startIndex = dialog.startSeekbar.getProgress();
        int endIndex = dialog.endSeekbar.getProgress();
        // The repeat seek bar counts from zero: progress 0 gives one repetition, and progress 2
        // gives three.
        int repeat = dialog.repeatSeekbar.getProgress() + 1;

        dialog.listener.onRepeatSelected(dialog.ayats, startIndex, endIndex, repeat);
        dialog.dismiss();
    }
}
