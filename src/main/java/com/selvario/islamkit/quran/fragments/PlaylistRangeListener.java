package com.selvario.islamkit.quran.fragments;

import com.appyvet.rangebar.RangeBar;
import com.selvario.islamkit.R;

class PlaylistRangeListener implements com.appyvet.rangebar.k{
    final PlaylistDialogViews views;
    final AyatRangeAdapter fragment;
    PlaylistRangeListener(AyatRangeAdapter fragment,PlaylistDialogViews views){
        this.fragment = fragment;
        this.views = views;
    }

    @Override
    public void a(RangeBar rangeBar, int i, int i2, String s, String s2) {
        views.endLabel.setText(
                fragment.fragment.a(R.string.ayat_x_to_x, s, s2)
        );
    }
}
