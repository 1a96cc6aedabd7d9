/*
 * Keeps the repeat dialog's end choice no earlier than its start. An accepted end value updates
 * the end label, caps the start seek bar at that value and refreshes the excerpts.
 */
package com.selvario.islamkit.quran.dialogs;

import com.selvario.islamkit.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class RepeatEndSeekListener implements DiscreteSeekBar.OnProgressChangeListener
{
    final RepeatDialog dialog;

    RepeatEndSeekListener(RepeatDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser)
    {
        // An end below the current start is ignored, so the label and ranges stay as they were.
        // Example: moving the end to 5 lets the start seek bar range over 0..5.
        if (value >= dialog.startSeekbar.getProgress())
        {
            int sura = dialog.ayats[value].getSura();
            int ayat = dialog.ayats[value].getAyat();
            dialog.endTxt.setText(dialog.getString(R.string.sura_x_ayat_x, sura, ayat));
            dialog.startSeekbar.setMax(value);
            dialog.startSeekbar.setMin(0);
            dialog.updateExcerpts();
        }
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
