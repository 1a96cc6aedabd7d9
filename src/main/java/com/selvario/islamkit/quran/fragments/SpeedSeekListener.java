package com.selvario.islamkit.quran.fragments;

import android.widget.SeekBar;

class SpeedSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener{
    final PlaylistDialogViews views;
    final AyatRangeAdapter fragment;
    SpeedSeekListener(AyatRangeAdapter fragment,PlaylistDialogViews views){
        this.fragment = fragment;
        this.views = views;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress is zero-based and the label one-based: progress 0 shows "x1" and 2 shows "x3".
        views.speedLabel.setText("x"+(i+1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
