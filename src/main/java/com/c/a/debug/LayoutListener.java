/*
 * The view passed in must be the one whose tree observer this wrapper is registered on, because
 * that is the observer it removes itself from.
 */
package com.c.a.debug;

import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

/**
 * Runs the wrapped listener on the first global layout only: it removes itself from the view's
 * tree observer, then calls the wrapped one.
 */
class LayoutListener implements OnGlobalLayoutListener
{
    private final View view;
    private final OnGlobalLayoutListener layoutListener;

    LayoutListener( View view, OnGlobalLayoutListener layoutListener )
    {
        this.view = view;
        this.layoutListener = layoutListener;
    }

    public void onGlobalLayout()
    {
        // removeOnGlobalLayoutListener exists only from API 16; minSdk is 15.
        view.getViewTreeObserver().removeGlobalOnLayoutListener( this );
        // The wrapper is off the observer before this call, so a layout that the wrapped listener
        // causes does not call it again.
        layoutListener.onGlobalLayout();
    }
}
