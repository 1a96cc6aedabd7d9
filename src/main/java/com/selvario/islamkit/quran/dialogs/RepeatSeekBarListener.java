/*
 * Shows the repeat dialog's seek bar value as a localized plural repeat count, counting from one.
 */
package com.selvario.islamkit.quran.dialogs;

import android.widget.SeekBar;

import com.selvario.islamkit.R;

class RepeatSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final RepeatDialog dialog;

    RepeatSeekBarListener(RepeatDialog repeatDialog) {
        dialog = repeatDialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is zero-based, so progress 0 reads as one repeat and 4 as five; the same count
        // picks the plural form and fills the number.
        String quantityString = dialog.getActivity().getResources().getQuantityString(R.plurals.repeat_x_times, progress + 1, Integer.valueOf(progress + 1));
        dialog.repeatTxt.setText(quantityString);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
