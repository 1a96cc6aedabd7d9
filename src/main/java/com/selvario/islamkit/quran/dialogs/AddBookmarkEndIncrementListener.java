/*
 * One-step-up button for the add-bookmark dialog's end seek bar: each click sets its progress to
 * the current value plus one.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class AddBookmarkEndIncrementListener implements View.OnClickListener
{
    final AddBookmarkDialog dialog;

    AddBookmarkEndIncrementListener(AddBookmarkDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.endSeekbar.setProgress(dialog.endSeekbar.getProgress() + 1);
    }
}
