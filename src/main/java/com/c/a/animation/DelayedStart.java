package com.c.a.animation;

/**
 * Starts the owner after a delay; the field named delay carries the duration passed to start.
 */
class DelayedStart
	implements Runnable
{

	DelayedStart(AnimationStep step, int duration)
	{
		owner = step;
		delay = duration;
	}

	public void run()
	{
		owner.start(delay);
	}

	final AnimationStep owner;
	final int delay;
}
