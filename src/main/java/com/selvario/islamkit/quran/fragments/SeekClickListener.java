package com.selvario.islamkit.quran.fragments;

import android.view.View;

class SeekClickListener implements android.view.View.OnClickListener{
    final SuraFragment fragment;
    final int ayatCount;
    final int percent;

    SeekClickListener(SuraFragment fragment,int ayatCount,int percent){
        this.fragment = fragment;
        this.ayatCount = ayatCount;
        this.percent = percent;
    }

    @Override
    public void onClick(View view) {
        // Takes percent of the last ayat index, with integer division. Example: 50 % of 201 ayats
        // gives (200 * 50) / 100 = 100.
        fragment.scrollToAyat(((ayatCount-1)* percent)/100);
        fragment.animateFastScrollVisibility(true);
    }
}
