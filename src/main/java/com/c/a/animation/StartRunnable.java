/*
 * Starts its step with that step's default duration when run.
 */
package com.c.a.animation;

class StartRunnable
	implements Runnable
{

	StartRunnable(AnimationStep step)
	{
		owner = step;
	}

	public void run()
	{
		owner.startDefault();
	}

	final AnimationStep owner;
}
