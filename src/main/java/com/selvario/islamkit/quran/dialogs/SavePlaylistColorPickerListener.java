package com.selvario.islamkit.quran.dialogs;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * Repaints the color button from selectedColor, which the change listener already set; the
 * selectedColor argument is not read.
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
        this.dialog.colorBtn.setBackgroundColor(this.dialog.selectedColor);
    }
}
