/*
 * Groups animators and drives them all from a single fraction. The caller adds children, can set a
 * target, interpolator and reversing flag, then calls start(), which pushes those settings into
 * each child and resets it. Each later setFraction call updates every enabled child, and cancel()
 * stops them all. Tracing is optional: it depends on DebugFlags and on a tracer already stored on
 * the target's tag.
 */
package com.c.a.animation2;

import android.view.View;
import android.view.animation.Interpolator;

import com.c.a.DebugFlags;
import com.c.a.ResourceIds;
import com.c.a.debug.AnimatorDebugTracer;
import com.nineoldandroids.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

public class AnimatorSet2 implements Cloneable
{
    /**
     * Raw list holding AbstractAnimator instances; every read casts its element back.
     */
    private List animators = new ArrayList<Object>();

    private View target;
    /**
     * Last fraction applied; setFraction ignores a call that repeats it.
     */
    float fraction;
    private Interpolator interpolator;
    private boolean reversing;

    private String name;

    public AnimatorSet2( String name )
    {
        this.name = name;
    }

    /**
     * Wraps a property AnimatorSet for the given view in a PropertyAnimatorAdapter and adds it
     * like any other child.
     */
    public AbstractAnimator animate( View view, AnimatorSet animator )
    {
        return add( new PropertyAnimatorAdapter( view, animator ) );
    }

    public AbstractAnimator add( AbstractAnimator animator )
    {
        // The child takes the set's name even when it turns out to be a duplicate and is not
        // added.
        animator.setName( name );
        boolean newAdd = false;
        // Duplicates, judged by equals, are not added twice; with tracing on, they are logged
        // instead, to the tracer of the set's target if there is one.
        if( !animators.contains( animator ) )
        {
            animators.add( animator );
            newAdd = true;
        }

        if( !newAdd && DebugFlags.isTracing() && getTrace() != null )
        {
            getTrace().addEntry( name+"->"+target, this, "Possible duplicate: " + animator.getName() );
        }

        return animator;
    }

    public void start()
    {
        if( DebugFlags.isTracing() && getTrace() != null )
        {
            getTrace().start();
        }
        
        // Float.MIN_VALUE is the smallest positive float, not a negative one. After start,
        // setFraction(0f) still differs from it and therefore updates the children.
        fraction = Float.MIN_VALUE;
        int numAnimators = animators.size();

        for (int i = 0; i < numAnimators; ++i)
        {
            AbstractAnimator animator = (AbstractAnimator) animators.get( i );
            // Interpolator and target are pushed only if the set has one, so children keep their
            // own otherwise. The reversing flag is always pushed.
            if( interpolator != null )
            {
                animator.setInterpolator( interpolator );
            }

            if( target != null )
            {
                animator.setTarget( target );
            }

            animator.setReversing( reversing );
            animator.reset();
        }
    }

    private AnimatorDebugTracer getTrace()
    {
        // Unlike AbstractAnimator.getTrace, this never creates a tracer. It returns null without a
        // target or if none is on the target's tag.
        return getTarget() == null ? null : (AnimatorDebugTracer) getTarget().getTag( ResourceIds.debug_id );
    }

    public void cancel()
    {
        // Dumping happens only in verbose mode, not merely when tracing is on.
        if( DebugFlags.isVerbose() && getTrace() != null )
        {
            getTrace().cancel();
            getTrace().dump();
        }

        int numAnimators = animators.size();
        for (int i = 0; i < numAnimators; ++i)
        {
            AbstractAnimator animator = (AbstractAnimator) animators.get( i );
            animator.stop();
        }
    }

    public void setFraction( float fraction )
    {
        if( this.fraction != fraction )
        {
            this.fraction = fraction;

            boolean startTest = false;
            // When reversing, the sign of the fraction picks which children run. A fraction of 0.5
            // enables children whose end value is above 0, such as 1. A fraction of -0.5 enables
            // those below 0, such as -1. A child ending at exactly 0 is disabled in both cases.
            // When not reversing, enabled flags keep whatever value they were last given.
            if( reversing )
            {
                if( fraction >= 0 )
                {
                    startTest = true;
                }
                int numAnimators = animators.size();
                for (int i = 0; i < numAnimators; ++i)
                {
                    AbstractAnimator animator = (AbstractAnimator) animators.get( i );
                    if( startTest )
                    {
                        if( animator.getEndValue() > 0 )
                        {
                            animator.setEnabled( true );
                        }
                        else
                        {
                            animator.setEnabled( false );
                        }
                    }
                    else
                    {
                        if( animator.getEndValue() < 0 )
                        {
                            animator.setEnabled( true );
                        }
                        else
                        {
                            animator.setEnabled( false );
                        }
                    }
                }
            }

            int numAnimators = animators.size();
            for (int i = 0; i < numAnimators; ++i)
            {
                AbstractAnimator animator = (AbstractAnimator) animators.get( i );
                if( animator.isEnabled() )
                {
                    // Children receive the raw fraction; the set does not apply the interpolator
                    // itself.
                    animator.update( fraction );
                }
            }

        }

    }

    public void setTarget( View target )
    {
        // Applied to the children right away, and applied again by start().
        this.target = target;
        int numAnimators = animators.size();
        for (int i = 0; i < numAnimators; ++i)
        {
            AbstractAnimator childAnimator = (AbstractAnimator) animators.get( i );
            childAnimator.setTarget( target );
        }
    }

    public View getTarget()
    {
        return target;
    }

    /**
     * Only swaps each child's range; the set's own reversing flag is left unchanged.
     */
    public void reverse()
    {
        int numAnimators = animators.size();
        for (int i = 0; i < numAnimators; ++i)
        {
            AbstractAnimator child = (AbstractAnimator) animators.get( i );
            child.reverse();
        }
    }

    public void setInterpolator( Interpolator interpolator )
    {
        this.interpolator = interpolator;
    }

    public void setReversing( boolean reversing )
    {
        this.reversing = reversing;
    }

    public AnimatorSet2 copy()
    {
        AnimatorSet2 animatorSet2 = null;
        try
        {
            animatorSet2 = (AnimatorSet2) super.clone();

            // A new list of copied children keeps the copy's animators apart from the original's.
            // The target and interpolator stay shared through the shallow clone.
            animatorSet2.animators = new ArrayList<Object>();
            int numAnimators = animators.size();
            for (int i = 0; i < numAnimators; ++i)
            {
                AbstractAnimator animator = (AbstractAnimator) animators.get( i );
                animatorSet2.animators.add( animator.copy() );
            }
        }
        catch( CloneNotSupportedException e )
        {
            e.printStackTrace();
        }

        return animatorSet2;
    }

    public Object clone()
    {
        return copy();
    }
}
