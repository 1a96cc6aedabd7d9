/*
 * Keeps the playlist dialog's range text in step with the range bar. On each pin change it writes
 * the two pins' display values into endLabel, using the ayat_x_to_x string from the adapter's
 * fragment. The pin indexes passed in are not used.
 */
package com.selvario.islamkit.quran.fragments;

import com.appyvet.rangebar.RangeBar;
import com.selvario.islamkit.R;

class PlaylistRangeListener implements RangeBar.OnRangeBarChangeListener{
    final PlaylistDialogViews views;
    final AyatRangeAdapter adapter;
    PlaylistRangeListener(AyatRangeAdapter adapter,PlaylistDialogViews views){
        this.adapter = adapter;
        this.views = views;
    }

    @Override
    public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
        views.endLabel.setText(
                adapter.fragment.getString(R.string.ayat_x_to_x, leftPinValue, rightPinValue)
        );
    }
}
