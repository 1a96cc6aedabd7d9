/*
 * Callbacks a step sends when a run starts and on each of its three endings.
 */
package com.c.a.animation;

public interface StepListener
{
	public abstract void onStarted(Cancelable cancelable);

	public abstract void onFinished(Cancelable cancelable);

	public abstract void onCanceled(Cancelable cancelable);

	public abstract void onReversed(Cancelable cancelable);
}
