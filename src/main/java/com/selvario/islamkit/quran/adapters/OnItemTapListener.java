package com.selvario.islamkit.quran.adapters;

import android.view.MotionEvent;
import android.view.View;

/**
 * rowId carries the value the adapter yields for the tapped position.
 */
public interface OnItemTapListener {
    /**
     * RecyclerView item tapped callback.
     *
     * @param view      The child view that was tapped.
     * @param position  The position of the view being tapped.
     * @param event     The motion event.
     */
    void onItemTap(View view, int position, long rowId, MotionEvent event);
}
