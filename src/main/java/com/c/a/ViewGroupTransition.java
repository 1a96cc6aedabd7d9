/*
 * AnimationBuilder.animateChildren calls animateChild once per child and passes the same config
 * each time.
 */
package com.c.a;

/**
 * Sets up the animation of one child of a view group; the builder is the child's, already limited
 * to the child's part of the progress.
 */
public interface ViewGroupTransition
{

	public abstract void animateChild(AnimationBuilder builder, TransitionConfig config);
}
