/*
 * One-step-down button for the repeat dialog's end seek bar: each click sets its progress to the
 * current value minus one.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class RepeatEndDecrementListener implements View.OnClickListener
{
    final RepeatDialog dialog;

    RepeatEndDecrementListener(RepeatDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.endSeekbar.setProgress(dialog.endSeekbar.getProgress() - 1);
    }
}
