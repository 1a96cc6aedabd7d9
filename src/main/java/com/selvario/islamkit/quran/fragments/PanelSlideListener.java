/*
 * Animates an image whenever a sliding-up panel collapses or expands. The image fades to
 * transparent over 500 ms and then back in over another 500 ms. The icon swap is done by a
 * listener on the fade-out: FadeOutAnimatorListener on collapse, which also darkens the layout,
 * and ExpandAnimatorListener on expand. Slide, anchor and hide events are left empty.
 */
package com.selvario.islamkit.quran.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Listens for slide changes
 */
class PanelSlideListener implements com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener {

    final PlaylistCreateFragment fragment;
    final ImageView imageView;
    final RelativeLayout layout;

    PanelSlideListener(PlaylistCreateFragment fragment, ImageView imageView, RelativeLayout layout) {

        this.fragment = fragment;

        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelCollapsed(View panel) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "alpha", 1F, 0F);
        animator.setDuration(500);
        animator.addListener(new FadeOutAnimatorListener(this));

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "alpha", 0, 1F);
        animator2.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        // after() holds the fade-in until the fade-out ends, so the whole sequence runs about one
        // second.
        set.play(animator2).after(animator);
        set.start();
    }

    @Override
    public void onPanelExpanded(View panel) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "alpha", 1F, 0F);
        animator.setDuration(500);
        animator.addListener(new ExpandAnimatorListener(this));

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "alpha", 0, 1F);
        animator2.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        // Same order as on collapse; only the swap listener differs.
        set.play(animator2).after(animator);
        set.start();

    }

    @Override
    public void onPanelAnchored(View panel) {
    }

    @Override
    public void onPanelHidden(View panel) {
    }
}
