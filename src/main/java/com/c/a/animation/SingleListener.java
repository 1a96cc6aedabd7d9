/*
 * Calls the step target's onComplete whether the run finished, was canceled or was reversed; a
 * start needs no action.
 */
package com.c.a.animation;

class SingleListener
	implements StepListener
{

	SingleListener(SingleAnimationStep step)
	{
		owner = step;
	}

	public void onStarted(Cancelable cancelable)
	{
	}

	public void onFinished(Cancelable cancelable)
	{
		owner.getProgressListener().onComplete();
	}

	public void onCanceled(Cancelable cancelable)
	{
		owner.getProgressListener().onComplete();
	}

	public void onReversed(Cancelable cancelable)
	{
		owner.getProgressListener().onComplete();
	}

	final SingleAnimationStep owner;
}
