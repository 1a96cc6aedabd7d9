/*
 * Hides the sura fragment's fast-scroll view when an animation ends, by setting it GONE, which
 * also frees its layout space. The start, cancel and repeat callbacks are empty.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class HideAnimationListener implements AnimatorListener{
    final SuraFragment fragment;
    HideAnimationListener(SuraFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        fragment.fastScrollView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
