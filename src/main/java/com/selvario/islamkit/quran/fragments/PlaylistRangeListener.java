package com.selvario.islamkit.quran.fragments;

import com.appyvet.rangebar.RangeBar;
import com.selvario.islamkit.R;

class PlaylistRangeListener implements RangeBar.OnRangeBarChangeListener{
    final PlaylistDialogViews views;
    final AyatRangeAdapter fragment;
    PlaylistRangeListener(AyatRangeAdapter fragment,PlaylistDialogViews views){
        this.fragment = fragment;
        this.views = views;
    }

    @Override
    public void onRangeChangeListener(RangeBar rangeBar, int i, int i2, String s, String s2) {
        views.endLabel.setText(
                fragment.fragment.getString(R.string.ayat_x_to_x, s, s2)
        );
    }
}
