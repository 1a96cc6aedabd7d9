// Stand-in for the FAB transformation library (likely konifar fab-transformation 1.0.0, not served; the code
// also names it com.fabtransition.core.FabTransition/TransitionListener): the fab turns into another view and
// back. Here the fab is hidden and the view fades in (transformTo), or the view fades out and the fab is shown
// again (transformFrom), telling the listener when the change starts and ends.
package com.fabtransform.animation;

import android.view.View;

public class FabTransform {

    public interface TransitionListener {
        void onTransitionStart();

        void onTransitionEnd();
    }

    private static final long DURATION = 300;

    private final View fab;
    private TransitionListener listener;

    private FabTransform(View fab) {
        this.fab = fab;
    }

    public static FabTransform with(View fab) {
        return new FabTransform(fab);
    }

    public FabTransform setListener(TransitionListener listener) {
        this.listener = listener;
        return this;
    }

    public void transformTo(final View target) {
        if (listener != null) {
            listener.onTransitionStart();
        }
        fab.setVisibility(View.INVISIBLE);
        target.setAlpha(0f);
        target.setVisibility(View.VISIBLE);
        target.animate().alpha(1f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTransitionEnd();
                }
            }
        }).start();
    }

    public void transformFrom(final View target) {
        if (listener != null) {
            listener.onTransitionStart();
        }
        target.animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                target.setVisibility(View.INVISIBLE);
                target.setAlpha(1f);
                fab.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onTransitionEnd();
                }
            }
        }).start();
    }
}
