/*
 * Gesture callback for RecyclerItemClickListener that treats double taps as handled. On a single
 * tap over a sticky header, it passes the header view, position, header id and event to the
 * owner's tap listener.
 */
package com.selvario.islamkit.quran.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

class RecyclerTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemClickListener owner;

    RecyclerTapGestureListener(RecyclerItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        boolean handled = false;
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int position = owner.childFinder.findHeaderPositionUnder(x, y);
        // Taps that hit no header return false and leave the event to the normal row handling.
        if (position != RecyclerView.NO_POSITION) {
            View child = owner.childFinder.getHeaderView(owner.recyclerView, position);
            final long rowId = owner.getItemAdapter().getHeaderId(position);
            owner.listener.onItemTap(child, position, rowId, event);
            // After the callback the click sound plays and the header view receives the event
            // itself.
            owner.recyclerView.playSoundEffect(SoundEffectConstants.CLICK);
            child.onTouchEvent(event);
            handled = true;
        }
        return handled;
    }
}
