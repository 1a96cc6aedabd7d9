/*
 * Base class for animators driven by an outside fraction rather than their own clock. It holds a
 * target view, a start and end value with their absolute distance, and flags (enabled, reversing)
 * that a set turns on and off. Subclasses supply update(factor) and self(), so the fluent setters
 * return the concrete type. copy() works only when the concrete class implements Cloneable;
 * otherwise it prints the stack trace and returns null.
 */
package com.c.a.animation2;

import android.view.View;
import android.view.animation.Interpolator;

import com.c.a.ResourceIds;
import com.c.a.debug.AnimatorDebugTracer;

public abstract class AbstractAnimator
{
    View target;
    float startValue = 0;
    float endValue = 1;
    float distance;
    long startTime;
    long duration;
    long startDelay;
    boolean started;
    boolean ended;
    long lastUpdate;
    Interpolator interpolator;
    boolean reversing;
    boolean enabled = true;

    private String name;

    public AbstractAnimator( View target )
    {
        this.target = target;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public String getName()
    {
        // The toString() fallback is cached on first use, so later calls return the same name even
        // if toString would change.
        if( name == null )
            name = toString();
        return name;
    }

    /**
     * lastUpdate of -1 marks that no update has happened yet; AnimatorSet2.start calls this on
     * every child before any fraction is applied.
     */
    public void reset()
    {
        lastUpdate = -1;
        ended = true;
    }

    public void stop()
    {
        started = false;
    }

    protected void updateDistance()
    {
        // Kept non-negative, so a range of 1 to 0 and a range of 0 to 1 both give a distance of 1.
        distance = Math.abs( endValue - startValue );
    }

    public AbstractAnimator setRange( float startValue, float endValue )
    {
        this.startValue = startValue;
        this.endValue = endValue;
        updateDistance();

        return self();
    }

    public float getEndValue()
    {
        return endValue;
    }

    public View getTarget()
    {
        return target;
    }

    protected abstract void update( float factor );

    boolean reversed;

    /**
     * Swapping the values leaves distance correct without recomputing it, because it is absolute.
     * A trailing "_REVERSE" is removed from the name, so "fade_REVERSE" becomes "fade".
     */
    public AbstractAnimator reverse()
    {
        String name = getName();
        if( name.endsWith( "_REVERSE" ) )
            setName( name.substring( 0, name.length() - "_REVERSE".length() ) );

        float swap = startValue;
        startValue = endValue;
        endValue = swap;

        reversed = !reversed;
        
        return self();
    }

    public AbstractAnimator setTarget( View target )
    {
        this.target = target;
        
        return self();
    }

    /**
     * Lets the fluent methods here return the subclass instance without each subclass overriding
     * them.
     */
    protected abstract AbstractAnimator self();

    public void setInterpolator( Interpolator interpolator )
    {
        this.interpolator = interpolator;
    }

    public void setReversing( boolean reversing )
    {
        this.reversing = reversing;
    }

    public void setEnabled( boolean enabled )
    {
        this.enabled = enabled;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public AnimatorDebugTracer getTrace()
    {
        // The tracer lives on the target's tag, so all animators on one view share it, and the
        // first caller's name labels it. A target must be set, or getTarget().getTag throws
        // NullPointerException.
        AnimatorDebugTracer trace = (AnimatorDebugTracer) getTarget().getTag( ResourceIds.debug_id );
        if( trace == null )
        {
            trace = new AnimatorDebugTracer( getName() );
            getTarget().setTag( ResourceIds.debug_id, trace );
        }
        return trace;
    }

    public AbstractAnimator copy()
    {
        AbstractAnimator animator = null;
        try
        {
            // Object.clone makes a field-by-field shallow copy, so the copy shares the target and
            // the interpolator with the original.
            animator = (AbstractAnimator) super.clone();
        }
        catch( CloneNotSupportedException e )
        {
            e.printStackTrace();
        }

        return animator;
    }

    public Object clone()
    {
        return copy();
    }
}
