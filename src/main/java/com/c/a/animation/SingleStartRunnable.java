package com.c.a.animation;

/**
 * Starts a single step after a delay, with the given duration.
 */
class SingleStartRunnable
	implements Runnable
{

	SingleStartRunnable(SingleAnimationStep step, int duration)
	{
		owner = step;
		this.duration = duration;
	}

	public void run()
	{
		owner.start(duration);
	}

	final SingleAnimationStep owner;
	final int duration;
}
