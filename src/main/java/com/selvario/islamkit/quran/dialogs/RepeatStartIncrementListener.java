/*
 * One-step-up button for the repeat dialog's start seek bar: each click sets its progress to the
 * current value plus one.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class RepeatStartIncrementListener implements View.OnClickListener
{
    final RepeatDialog dialog;

    RepeatStartIncrementListener(RepeatDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.startSeekbar.setProgress(dialog.startSeekbar.getProgress() + 1);
    }
}
