/*
 * Attached to a group's first step, it mirrors that step's start and end onto the group's running
 * flag and forwards each end outcome to the group's own listeners.
 */
package com.c.a.animation;

class GroupListener
	implements StepListener
{

	GroupListener(AnimationGroup group)
	{
		owner = group;
	}

	public void onStarted(Cancelable cancelable)
	{
		owner.setRunning(true);
	}

	public void onFinished(Cancelable cancelable)
	{
		owner.setRunning(false);
		owner.notifyFinished();
	}

	public void onCanceled(Cancelable cancelable)
	{
		owner.setRunning(false);
		owner.notifyCanceled();
	}

	public void onReversed(Cancelable cancelable)
	{
		owner.setRunning(false);
		owner.notifyReversed();
	}

	final AnimationGroup owner;
}
