package com.selvario.islamkit.quran.fragments;

import android.view.View;

class SeekClickListener implements android.view.View.OnClickListener{
    final SuraFragment fragment;
    final int page;
    final int ayatCount;

    SeekClickListener(SuraFragment fragment,int page,int ayatCount){
        this.fragment = fragment;
        this.page = page;
        this.ayatCount = ayatCount;
    }

    @Override
    public void onClick(View view) {
        // Treats page as a percentage of ayatCount, with integer division. Example: page 51 with
        // 200 ayats gives (50 * 200) / 100 = 100.
        fragment.scrollToAyat(((page-1)* ayatCount)/100);
        fragment.animateFastScrollVisibility(true);
    }
}
