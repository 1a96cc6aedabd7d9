/*
 * On each progress change of its seek bar, has the add-bookmark dialog recompute its end range;
 * the new value is not read here.
 */
package com.selvario.islamkit.quran.dialogs;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class AddBookmarkRangeSeekListener implements DiscreteSeekBar.OnProgressChangeListener
{
    final AddBookmarkDialog dialog;

    AddBookmarkRangeSeekListener(AddBookmarkDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser)
    {
        dialog.updateEndRange();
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
