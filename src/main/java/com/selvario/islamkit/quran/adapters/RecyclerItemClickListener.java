package com.selvario.islamkit.quran.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Forwards item taps to an OnItemTapListener; until one is set, no event is intercepted.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    final com.e.a.c_2 childFinder;
    final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;
    OnItemTapListener listener;

    public RecyclerItemClickListener(RecyclerView recyclerView,
                                     com.e.a.c_2 childFinder) {
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new RecyclerTapGestureListener(this));
        this.recyclerView = recyclerView;
        this.childFinder = childFinder;
    }

    /**
     * The RecyclerView's adapter must implement com.e.a.b_2, otherwise this throws
     * IllegalStateException.
     */
    public com.e.a.b_2 getItemAdapter() {
        final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = recyclerView.getAdapter();
        if (adapter instanceof com.e.a.b_2) {
            return (com.e.a.b_2) adapter;
        }
        throw new IllegalStateException("A RecyclerView with " +
                RecyclerItemClickListener.class.getSimpleName() +
                " requires a " +
                com.e.a.b_2.class.getSimpleName());
    }

    public void setOnItemTapListener(OnItemTapListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        // This early return also keeps the detector from being fed, so the tap handler never runs
        // without a listener.
        if (listener == null) {
            return false;
        }
        // Once the detector reports a gesture it handles, the stream is claimed.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        // On ACTION_DOWN, the stream is claimed only when the touch lies over an item, i.e. when
        // childFinder returns anything other than -1.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final int itemPosition = childFinder.a((int) event.getX(), (int) event.getY());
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
