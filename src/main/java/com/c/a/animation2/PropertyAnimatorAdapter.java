/*
 * Adapts a NineOldAndroids AnimatorSet to AbstractAnimator by seeking the set's child animators
 * directly instead of starting the set.
 */
package com.c.a.animation2;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.List;

/**
 * Plays a NineOldAndroids animator set by hand: each update seeks every animator of the set to the
 * same fraction of its own duration, so the set plays together at the pace of the caller.
 */
public class PropertyAnimatorAdapter extends AbstractAnimator implements Cloneable
{
    private AnimatorSet animator;

    public PropertyAnimatorAdapter( View target, AnimatorSet animator )
    {
        super( target );
        this.animator = animator;
    }

    public void update( float factor )
    {
        List children = animator.getChildAnimations();
        int numChildren = children.size();
        for (int i = 0; i < numChildren; ++i)
        {
            // The set holds object animators only (no nested sets).
            ValueAnimator child = (ValueAnimator) children.get( i );
            // Example: factor 0.5 on a 300 ms child seeks to 150 ms; the cast to long truncates
            // fractions of a ms, and factor 1 lands on the full duration.
            child.setCurrentPlayTime( (long) ( factor * child.getDuration() ) );
        }
    }

    /**
     * Returns this, typed as the subclass.
     */
    protected PropertyAnimatorAdapter self()
    {
        return this;
    }
}
