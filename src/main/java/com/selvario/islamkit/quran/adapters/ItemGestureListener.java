/*
 * Gesture callback returning true on each single tap up, so ItemTouchListener's GestureDetector
 * reports completed taps as handled.
 */
package com.selvario.islamkit.quran.adapters;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ItemTouchListener owner;

    ItemGestureListener(ItemTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
