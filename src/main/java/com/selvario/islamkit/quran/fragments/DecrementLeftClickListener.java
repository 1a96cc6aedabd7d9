/*
 * Moves the left pin of the playlist dialog's range bar one step down when clicked, leaving the
 * right pin where it is. At index 0 the click does nothing.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

class DecrementLeftClickListener implements android.view.View.OnClickListener{
    final PlaylistDialogViews views;
    final AyatRangeAdapter adapter;
    DecrementLeftClickListener(AyatRangeAdapter adapter, PlaylistDialogViews views){
        this.adapter = adapter;
        this.views = views;
    }
    @Override
    public void onClick(View view) {
        if (views.rangeBar.getLeftIndex() > 0) {
            views.rangeBar.setRangePinsByIndices(views.rangeBar.getLeftIndex() - 1, views.rangeBar.getRightIndex());
        }
    }
}
