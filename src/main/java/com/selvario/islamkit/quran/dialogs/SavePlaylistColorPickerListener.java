package com.selvario.islamkit.quran.dialogs;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * Takes the picked color as the dialog's selectedColor and repaints the color button with it.
 */
class SavePlaylistColorPickerListener implements ColorPickerClickListener
{
    final SavePlaylistDialog dialog;

    SavePlaylistColorPickerListener(SavePlaylistDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors)
    {
        this.dialog.selectedColor = selectedColor;
        this.dialog.colorBtn.setBackgroundColor(this.dialog.selectedColor);
    }
}
