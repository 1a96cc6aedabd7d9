/*
 * Restarts a 1500 ms countdown on every touch. The pending hideRunnable is removed and posted
 * again, so it runs only after 1.5 seconds without a touch. Returning false leaves the event for
 * the view's own handling.
 */
package com.selvario.islamkit.quran.fragments;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class TouchDelayListener implements android.view.View.OnTouchListener{
    final SuraFragment fragment;
    final Handler handler;
    final Runnable hideRunnable;

    TouchDelayListener(SuraFragment fragment,Handler handler,Runnable hideRunnable){
        this.fragment = fragment;
        this.handler = handler;
        this.hideRunnable = hideRunnable;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 1500);
        return false;
    }
}
