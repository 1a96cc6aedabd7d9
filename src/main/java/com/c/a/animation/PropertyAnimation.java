/*
 * A linear value animator from 0 to 1, or from 1 to 0 when reversed, that passes each frame's
 * value to the progress target of every step added to it. It reports start to each step. On its
 * end it marks each step not running and notifies finished, unless a cancel came first, in which
 * case the cancel callback has already reported canceled or reversed.
 */
package com.c.a.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

class PropertyAnimation extends ValueAnimator
	implements android.animation.Animator.AnimatorListener, android.animation.ValueAnimator.AnimatorUpdateListener, Animatable
{

	PropertyAnimation(boolean reverse)
	{
		steps = new ArrayList();
		setInterpolator(new LinearInterpolator());
		if (reverse)
			setFloatValues(new float[] {
				1.0F, 0.0F
			});
		else
			setFloatValues(new float[] {
				0.0F, 1.0F
			});
		addUpdateListener(this);
		addListener(this);
	}

	public void addStep(AnimationStep step)
	{
		steps.add(step);
	}

	public void setAnimDuration(long duration)
	{
		setDuration(duration);
	}

	public void startAnimation()
	{
		start();
		// Flags from a previous run are cleared here.
		reversed = false;
		canceled = false;
	}

	public void cancelAnimation()
	{
		cancel();
	}

	public void onAnimationUpdate(ValueAnimator valueanimator)
	{
		float value = ((Float) valueanimator.getAnimatedValue()).floatValue();
		for (int index = 0; index < steps.size(); index++)
		{
			AnimationStep step = (AnimationStep) steps.get(index);
			step.getProgressListener().onProgress(value);
		}

	}

	public void onAnimationStart(Animator animator)
	{
		for (int i = 0; i < steps.size(); i++)
			((AnimationStep) steps.get(i)).notifyStarted();

	}

	public void onAnimationEnd(Animator animation)
	{
		// Android calls onAnimationCancel before onAnimationEnd on a cancel, so the canceled flag
		// keeps a canceled run from also reporting finished.
		if (!reversed && !canceled)
			for (int i = 0; i < steps.size(); i++)
			{
				AnimationStep step = (AnimationStep) steps.get(i);
				step.setRunning(false);
				step.notifyFinished();
			}

	}

	public void onAnimationCancel(Animator animation)
	{
		for (int i = 0; i < steps.size(); i++)
		{
			AnimationStep step = (AnimationStep) steps.get(i);
			if (reversed)
				step.notifyReversed();
			else
				step.notifyCanceled();
			step.setRunning(false);
		}

		canceled = true;
	}

	public void onAnimationRepeat(Animator animator)
	{
	}

	private final List steps;
	private boolean reversed;
	private boolean canceled;
}
