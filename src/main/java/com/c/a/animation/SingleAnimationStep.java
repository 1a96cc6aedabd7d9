/*
 * One step that animates a single target, by default over 300 ms, with a view animation when the
 * target has a view and a property animation otherwise. It can run alone through start or join a
 * shared animation through startWith. A SingleListener it registers calls the target's onComplete
 * when the run ends in any way.
 */
package com.c.a.animation;

import android.os.Handler;
import android.view.View;

import com.c.a.AnimationTarget;
import com.c.a.ProgressListener;

public class SingleAnimationStep extends AnimationStep
{
	public SingleAnimationStep(ProgressListener progressListener)
	{
		super(progressListener);
		duration = 300;
		addListener(new SingleListener(this));
	}

	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	public int getDuration()
	{
		return duration;
	}

	public boolean isReverse()
	{
		return reverse;
	}

	public void startDefault()
	{
		start(duration);
	}

	public void start(int duration)
	{
		// Ignored while in progress, so the running animation stays the one that cancel stops.
		if (isRunning())
			return;
		// 0: view animation, falls back to 1: property animation without a view
		if (getState() == 0)
		{
			View view = ((AnimationTarget) getProgressListener()).getView();
			// Without a view the step switches to property mode for good, then retries once.
			if (view == null)
			{
				setState(1);
				start(duration);
				return;
			}
			animation = new ViewAnimation(view, reverse, getProgressListener());
		} else
		if (getState() == 1)
			animation = new PropertyAnimation(isReverse());
		startWith(animation, duration);
		animation.startAnimation();
	}

	protected void startWith(Animatable animatable, int duration)
	{
		if (isRunning())
			return;
		else
		{
			setRunning(true);
			// The target is set to its start position first: 0, or 1 when reversed.
			getProgressListener().prepare(reverse ? 1.0F : 0.0F);
			animation = animatable;
			// -1, which groups pass, keeps the duration already set on the shared animation.
			if (duration != -1)
				animation.setAnimDuration(duration);
			animation.addStep(this);
			return;
		}
	}

	public void startDelayed(int duration, int delay)
	{
		if (handler == null)
			handler = new Handler();
		handler.postDelayed(new SingleStartRunnable(this, duration), delay);
	}

	public void cancel()
	{
		// A delayed start that is still pending is dropped too.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		if (animation != null)
		{
			animation.cancelAnimation();
			animation = null;
		}
	}

	private Animatable animation;
	private boolean reverse;
	private int duration;
}
