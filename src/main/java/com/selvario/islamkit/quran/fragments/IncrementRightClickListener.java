/*
 * Moves the right pin of the range bar one step up when clicked, capped by the surah. The last
 * valid index is getAyahCount() - 1, so for a surah of 7 ayats the pin stops at index 6, which
 * becomes ayat 7 when an item is added.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.selvario.islamkit.quran.pojo.Surah;

class IncrementRightClickListener implements android.view.View.OnClickListener{
    final PlaylistDialogViews views;
    final AyatRangeAdapter adapter;
    final Surah surah;
    IncrementRightClickListener(AyatRangeAdapter adapter, PlaylistDialogViews views, Surah surah){
        this.adapter = adapter;
        this.views = views;
        this.surah = surah;

    }
    @Override
    public void onClick(View view) {

        if (views.rangeBar.getRightIndex() < surah.getAyahCount() - 1) {
            views.rangeBar.setRangePinsByIndices(views.rangeBar.getLeftIndex(), views.rangeBar.getRightIndex() + 1);
        }
    }
}
