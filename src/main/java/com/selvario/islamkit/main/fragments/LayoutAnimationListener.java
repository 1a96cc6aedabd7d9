package com.selvario.islamkit.main.fragments;

import android.view.ViewTreeObserver;

import com.c.a.animation.h;
import com.c.a.o;
import com.c.a.r;

/**
 * Called on every global layout. Each call builds a fresh animation group for the recycler view,
 * so repeated layouts repeat the work.
 */
class LayoutAnimationListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MainActivityFragment fragment;

    LayoutAnimationListener(MainActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {

        h animationGroup = new h();

        o builder = o.a(fragment.recyclerView);
        r config = new r(0.8F);
        builder.a(new PulseAnimationListener(LayoutAnimationListener.this, animationGroup), config);

        animationGroup.a(500, 600);
    }

}
