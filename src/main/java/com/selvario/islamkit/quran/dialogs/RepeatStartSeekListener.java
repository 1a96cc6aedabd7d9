/*
 * Keeps the repeat dialog's start choice no later than its end. An accepted start value updates
 * the start label, raises the end seek bar's minimum to that value and refreshes the excerpts.
 */
package com.selvario.islamkit.quran.dialogs;

import com.selvario.islamkit.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class RepeatStartSeekListener implements DiscreteSeekBar.OnProgressChangeListener
{
    final RepeatDialog dialog;

    RepeatStartSeekListener(RepeatDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser)
    {
        if (value <= dialog.endSeekbar.getProgress())
        {
            int sura = dialog.ayats[value].getSura();
            int ayat = dialog.ayats[value].getAyat();
            dialog.startTxt.setText(dialog.getString(R.string.sura_x_ayat_x, sura, ayat));

            // Example with 7 ayats: moving the start to 3 limits the end seek bar to 3..6. A start
            // above the current end is ignored.
            dialog.endSeekbar.setMin(value);
            dialog.endSeekbar.setMax(dialog.ayats.length - 1);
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
