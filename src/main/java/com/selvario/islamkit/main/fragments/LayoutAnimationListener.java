package com.selvario.islamkit.main.fragments;

import android.view.ViewTreeObserver;

import com.c.a.animation.AnimationGroup;
import com.c.a.AnimationBuilder;
import com.c.a.CascadeConfig;

/**
 * Called on the first global layout only (LayoutListeners registers it through a LayoutListener
 * that removes itself). It builds a fresh animation group for the recycler view.
 */
class LayoutAnimationListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MainActivityFragment fragment;

    LayoutAnimationListener(MainActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {

        AnimationGroup animationGroup = new AnimationGroup();

        AnimationBuilder builder = AnimationBuilder.of(fragment.recyclerView);
        CascadeConfig config = new CascadeConfig(0.8F);
        builder.animateChildren(new PulseAnimationListener(LayoutAnimationListener.this, animationGroup), config);

        animationGroup.startDelayed(500, 600);
    }

}
