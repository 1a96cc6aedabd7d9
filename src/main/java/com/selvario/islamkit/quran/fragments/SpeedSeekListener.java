/*
 * Shows the speed seek bar's value in speedLabel as a multiplier: progress 0 shows x1 and progress
 * 2 shows x3. This is the same plus-one mapping used when a playlist item is built. Touch start
 * and stop are ignored.
 */
package com.selvario.islamkit.quran.fragments;

import android.widget.SeekBar;

class SpeedSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener{
    final PlaylistDialogViews views;
    final AyatRangeAdapter adapter;
    SpeedSeekListener(AyatRangeAdapter adapter,PlaylistDialogViews views){
        this.adapter = adapter;
        this.views = views;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        views.speedLabel.setText("x"+(progress+1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
