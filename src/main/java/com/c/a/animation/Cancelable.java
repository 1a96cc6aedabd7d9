/*
 * Anything whose run can be stopped, implemented by every animation step.
 */
package com.c.a.animation;

public interface Cancelable
{
	public abstract void cancel();
}
