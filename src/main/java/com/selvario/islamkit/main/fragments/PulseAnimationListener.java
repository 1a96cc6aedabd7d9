/*
 * Gives each child of the animated group a pulse. The child grows from full size to 110 percent
 * over the first half of its time range, then shrinks back over the second half, and both steps
 * are added to the shared group that LayoutAnimationListener starts.
 */
package com.selvario.islamkit.main.fragments;

import com.c.a.animation.AnimationGroup;
import com.c.a.AnimationBuilder;
import com.c.a.ViewGroupTransition;
import com.c.a.TransitionConfig;

class PulseAnimationListener implements ViewGroupTransition {

    final LayoutAnimationListener layoutListener;
    final AnimationGroup animation;

    PulseAnimationListener(LayoutAnimationListener layoutListener, AnimationGroup animation) {
        this.layoutListener = layoutListener;
        this.animation = animation;
    }

    @Override
    public void animateChild(AnimationBuilder builder, TransitionConfig config) {
        float start = builder.getStart();
        float end = builder.getEnd();
        // median is start plus half of the getLength() value. For example, start 0.1 and length 0.8 give 0.5.
        float median = start + builder.getLength() / 2.0F;

        // Both steps meet at median, so the scale stays continuous at 1.1.
        builder
                .scale(1.0F, 1.1F)
                .range(start, median)
                .addTo(animation);

        builder
                .scale(1.1F, 1.0F)
                .range(median, end)
                .addTo(animation);
    }

}
