/*
 * Closes the repeat dialog on click without calling its selection listener.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class RepeatCancelListener implements View.OnClickListener
{
    final RepeatDialog dialog;

    RepeatCancelListener(RepeatDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
