/*
 * Sets the add-bookmark dialog's end label from its end seek bar, then has the dialog refresh its
 * ayat display.
 */
package com.selvario.islamkit.quran.dialogs;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class AddBookmarkEndSeekListener implements DiscreteSeekBar.OnProgressChangeListener
{
    final AddBookmarkDialog dialog;

    AddBookmarkEndSeekListener(AddBookmarkDialog dialog)
    {
        this.dialog = dialog;
    }


    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser)
    {
        // Progress counts from one: value 1 reads ayats[0], and value 5 shows the ayat number of
        // ayats[4].
        dialog.endTxt.setText("" + dialog.ayats[value - 1].getAyat());
        dialog.updateAyatDisplay();
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar)
    {

    }
}
