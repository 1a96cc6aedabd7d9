package com.c.a.animation;

/**
 * Starts the owner after a delay, with the duration passed to start.
 */
class DelayedStart
	implements Runnable
{

	DelayedStart(AnimationStep step, int duration)
	{
		owner = step;
		this.duration = duration;
	}

	public void run()
	{
		owner.start(duration);
	}

	final AnimationStep owner;
	final int duration;
}
