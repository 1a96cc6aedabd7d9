/*
 * At the end of the collapse fade-out, sets the owner's image to the new icon and its layout
 * background to the dark colour. Both changes land while the image is fully transparent.
 */
package com.selvario.islamkit.quran.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvario.islamkit.R;

class FadeOutAnimatorListener extends AnimatorListenerAdapter {
    final PanelSlideListener owner;

    FadeOutAnimatorListener(PanelSlideListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.imageView.setImageResource(R.drawable.ic_action_new);
        owner.layout.setBackgroundResource(R.color.dark);
    }
}
