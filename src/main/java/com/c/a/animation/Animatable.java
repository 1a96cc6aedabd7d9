/*
 * Lets steps drive a view animation or a value animator through one interface.
 */
package com.c.a.animation;

interface Animatable
{

	public abstract void addStep(AnimationStep step);

	public abstract void setAnimDuration(long duration);

	public abstract void startAnimation();

	public abstract void cancelAnimation();
}
