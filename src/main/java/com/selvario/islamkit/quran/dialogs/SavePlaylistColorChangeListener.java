package com.selvario.islamkit.quran.dialogs;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Hears each color the user picks and keeps none: only the picker's OK takes the color, so a
 * cancelled pick leaves the playlist's color as it was.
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

    }
}
