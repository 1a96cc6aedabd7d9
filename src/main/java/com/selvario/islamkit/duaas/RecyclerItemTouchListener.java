/*
 * Turns single taps on RecyclerView rows into onItemClick calls that carry the row view and its
 * adapter position. Touch events that fall on a row are passed to a GestureDetector. Its
 * SingleTapGestureListener reports a tap when the finger lifts, and only that event is reported to
 * the listener and intercepted.
 */
package com.selvario.islamkit.duaas;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener
{
    GestureDetector gestureDetector;
    private OnItemClickListener listener;

    public RecyclerItemTouchListener(Context ctx, OnItemClickListener listener)
    {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(ctx, new SingleTapGestureListener(this));
    }

    // Reports a single tap on a child view together with its position.
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event)
    {
        boolean handled;
        View child;
        int position;
        // Events over empty space, or with no listener set, never reach the detector, so no tap
        // can be reported from them.
        child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        handled =false;
        if (child != null && this.listener != null)
        {
            handled =false;
            // This is true for the event that ends a single tap, because SingleTapGestureListener
            // returns true from onSingleTapUp.
            if (this.gestureDetector.onTouchEvent(event))
            {
                // This can be RecyclerView.NO_POSITION (-1) when the row has no adapter position,
                // for example while it is being removed.
                position = recyclerView.getChildAdapterPosition(child);
                this.listener.onItemClick(child, position);
                // Returning true intercepts the touch, so the RecyclerView hands the rest of this
                // gesture to the empty onTouchEvent below.
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept){}

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event){}
}
