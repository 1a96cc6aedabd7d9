/*
 * Sliding-up panel layout whose constructors pass straight through to the library; its only change
 * is touch interception while the panel is expanded.
 */
package com.selvario.islamkit.quran.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class CustomSlidingUpPanelLayout extends SlidingUpPanelLayout {

    public CustomSlidingUpPanelLayout(Context context) {
        super(context);
    }

    public CustomSlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
     * disable dragging/sliding when expanded (scrolling still possible)
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every touch to the child views, so inner content scrolls instead
        // of the panel being dragged; every other state keeps the library's handling.
        if(getPanelState()== SlidingUpPanelLayout.PanelState.EXPANDED) return false;
        return super.onInterceptTouchEvent(ev);
    }

}
