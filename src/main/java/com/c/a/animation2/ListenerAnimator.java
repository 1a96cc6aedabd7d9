/*
 * Animator that by default has no target and hands each update fraction to its listeners, in the
 * order they were added, passing itself and its current target. A copy gets its own listener list
 * that holds the same listener objects.
 */
package com.c.a.animation2;

import com.c.a.AnimatorUpdateListener;

import java.util.ArrayList;
import java.util.List;

public class ListenerAnimator extends AbstractAnimator implements Cloneable
{
    private List children = new ArrayList<Object>();

    public ListenerAnimator()
    {
        super( null );
        // Computes the distance from the default range of 0 to 1, giving 1.
        updateDistance();

    }

    public void addListener( AnimatorUpdateListener listener )
    {
        children.add( listener );
    }

    public void update( float factor )
    {
        int numChildren = children.size();
        for (int i = 0; i < numChildren; ++i)
        {
            AnimatorUpdateListener updateListener = (AnimatorUpdateListener) children.get( i );
            updateListener.update( this, getTarget(), factor );
        }
    }
    
    public AbstractAnimator copy()
    {
        return copyChildren();
    }
    
    public ListenerAnimator copyChildren()
    {
        ListenerAnimator animator = (ListenerAnimator) super.copy();
        
        // A fresh list means listeners added to the copy later do not reach the original; the
        // listeners already there are shared.
        animator.children = new ArrayList<Object>();
        
        animator.children.addAll( children );
        
        return animator;
    }
    
    protected ListenerAnimator self()
    {
        return this;
    }
}
