/*
 * One-step-up button for the repeat dialog's end seek bar: each click sets its progress to the
 * current value plus one.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class RepeatEndIncrementListener implements View.OnClickListener
{
    final RepeatDialog dialog;

    RepeatEndIncrementListener(RepeatDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.endSeekbar.setProgress(dialog.endSeekbar.getProgress() + 1);
    }
}
