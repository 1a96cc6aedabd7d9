/*
 * One-step-down button for the repeat seek bar: each click lowers by one the repeat count that
 * save passes on.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class RepeatSeekbarDecrementListener implements View.OnClickListener
{
    final RepeatDialog dialog;

    RepeatSeekbarDecrementListener(RepeatDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.repeatSeekbar.setProgress(dialog.repeatSeekbar.getProgress() - 1);
    }
}
