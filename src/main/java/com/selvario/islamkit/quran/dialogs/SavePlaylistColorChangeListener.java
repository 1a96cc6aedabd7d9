package com.selvario.islamkit.quran.dialogs;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Stores each color the user picks; OK later uses it for the playlist.
 */
class SavePlaylistColorChangeListener implements OnColorSelectedListener
{
    final SavePlaylistDialog dialog;

    SavePlaylistColorChangeListener(SavePlaylistDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onColorSelected(int newColor)
    {
        dialog.selectedColor = newColor;
    }
}
