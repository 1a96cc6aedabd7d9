/*
 * Gesture callback that marks each single-tap release as handled, so GestureDetector.onTouchEvent
 * returns true for the event that lifts the finger.
 */
package com.selvario.islamkit.duaas;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SingleTapGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final RecyclerItemTouchListener touchListener;

    SingleTapGestureListener(RecyclerItemTouchListener touchListener)
    {
        this.touchListener = touchListener;
    }

    public boolean onSingleTapUp(MotionEvent event)
    {
        return true;
    }
}
