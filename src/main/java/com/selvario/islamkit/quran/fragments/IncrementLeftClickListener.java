/*
 * Moves the left pin of the playlist dialog's range bar one step up when clicked. It acts only
 * while that pin is below the right pin, so both can rest on one ayat without crossing.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

class IncrementLeftClickListener implements android.view.View.OnClickListener{
    final PlaylistDialogViews views;
    final AyatRangeAdapter adapter;

    IncrementLeftClickListener(AyatRangeAdapter adapter, PlaylistDialogViews views){
        this.adapter = adapter;
        this.views = views;
    }
    @Override
    public void onClick(View view) {

        if (views.rangeBar.getLeftIndex() < views.rangeBar.getRightIndex()) {
            views.rangeBar.setRangePinsByIndices(views.rangeBar.getLeftIndex() + 1, views.rangeBar.getRightIndex());
        }
    }
}
