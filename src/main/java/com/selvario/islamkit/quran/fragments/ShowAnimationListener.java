/*
 * Makes the sura fragment's fast-scroll view visible when an animation starts, so the view is on
 * screen for the whole animation. The end, cancel and repeat callbacks are empty.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class ShowAnimationListener implements AnimatorListener{
    final SuraFragment fragment;
    ShowAnimationListener(SuraFragment fragment){
        this.fragment = fragment;
    }
    /**
     * Only onAnimationStart() acts here. HideAnimationListener reverses it by setting the view GONE in onAnimationEnd().
     */
    @Override
    public void onAnimationStart(Animator animator) {
        fragment.fastScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
