/*
 * Negative-button handler for the color picker. It does nothing, so cancelling keeps both
 * selectedColor and the button's color.
 */
package com.selvario.islamkit.quran.dialogs;

import android.content.DialogInterface;

class SavePlaylistColorCancelListener implements DialogInterface.OnClickListener
{
    final SavePlaylistDialog dialog;

    SavePlaylistColorCancelListener(SavePlaylistDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }
}
