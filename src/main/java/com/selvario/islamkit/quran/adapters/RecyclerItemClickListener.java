/*
 * Turns taps on sticky headers into OnItemTapListener callbacks. Touches are only intercepted
 * while a listener is set, and each goes to a GestureDetector whose RecyclerTapGestureListener
 * finds the header under a single tap and reports it through this class's fields. Header lookup
 * comes from the sticky-headers decoration, and header ids come from the RecyclerView's adapter,
 * which must implement the sticky-headers adapter interface.
 */
package com.selvario.islamkit.quran.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    final com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration childFinder;
    final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;
    OnItemTapListener listener;

    public RecyclerItemClickListener(RecyclerView recyclerView,
                                     com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration childFinder) {
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new RecyclerTapGestureListener(this));
        this.recyclerView = recyclerView;
        this.childFinder = childFinder;
    }

    /**
     * The RecyclerView's adapter must implement StickyRecyclerHeadersAdapter, otherwise this throws
     * IllegalStateException.
     */
    public com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter getItemAdapter() {
        // The adapter is read at call time, not cached at construction.
        final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = recyclerView.getAdapter();
        if (adapter instanceof com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter) {
            return (com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter) adapter;
        }
        throw new IllegalStateException("A RecyclerView with " +
                RecyclerItemClickListener.class.getSimpleName() +
                " requires a " +
                com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter.class.getSimpleName());
    }

    public void setOnItemTapListener(OnItemTapListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        // Without a listener the detector is not fed, so RecyclerTapGestureListener is never
        // reached with a null callback.
        if (listener == null) {
            return false;
        }
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        // A down event over a header returns true and so claims the gesture; -1 from the lookup
        // means no header lies under the point.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final int itemPosition = childFinder.findHeaderPositionUnder((int) event.getX(), (int) event.getY());
            if (itemPosition == -1)
            	return false;
            else
        		return true;
        }
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
