package com.c.a.animation;

/**
 * Starts a single step after a delay; the field named delay holds the duration.
 */
class SingleStartRunnable
	implements Runnable
{

	SingleStartRunnable(SingleAnimationStep step, int duration)
	{
		owner = step;
		delay = duration;
	}

	public void run()
	{
		owner.start(delay);
	}

	final SingleAnimationStep owner;
	final int delay;
}
