/*
 * Moves the right pin of the playlist dialog's range bar one step down when clicked. It acts only
 * while the right index is above 0 and above the left index, so the pins can meet but never cross.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

class DecrementRightClickListener implements android.view.View.OnClickListener{
    final PlaylistDialogViews views;
    final AyatRangeAdapter adapter;
    DecrementRightClickListener(AyatRangeAdapter adapter, PlaylistDialogViews views){
        this.adapter = adapter;
        this.views = views;
    }
    @Override
    public void onClick(View view) {
        if (views.rangeBar.getRightIndex() > 0 && views.rangeBar.getRightIndex() > views.rangeBar.getLeftIndex()) {
            views.rangeBar.setRangePinsByIndices(views.rangeBar.getLeftIndex(), views.rangeBar.getRightIndex() - 1);
        }
    }
}
