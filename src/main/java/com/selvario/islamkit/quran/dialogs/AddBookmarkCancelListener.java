/*
 * Closes the add-bookmark dialog when its cancel view is clicked, without saving or notifying the
 * dialog's listener.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class AddBookmarkCancelListener implements View.OnClickListener
{
    final AddBookmarkDialog dialog;

    AddBookmarkCancelListener(AddBookmarkDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
