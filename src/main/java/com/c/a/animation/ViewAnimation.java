/*
 * An Android view animation, run on one view with a linear interpolator, that turns each frame's
 * time into progress for a list of targets, inverted when reversed. Its end reports one outcome to
 * every added step: finished, canceled or reversed. The outcome is chosen by animationState, and
 * the ended flag guards it so it is sent once per run.
 */
package com.c.a.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.c.a.ProgressListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class ViewAnimation extends Animation
	implements android.view.animation.Animation.AnimationListener, Animatable
{

	ViewAnimation(View view, boolean reverse, ProgressListener progressListener)
	{
		this(view, reverse, new ListenerList(progressListener));
	}

	ViewAnimation(View view, boolean reverse, List progressListeners)
	{
		steps = new ArrayList();
		// Weak, so the view is not kept alive; once it is collected, start does nothing and cancel
		// only reports the cancel.
		viewRef = new WeakReference(view);
		this.reverse = reverse;
		this.progressListeners = progressListeners;
		setAnimationListener(this);
		setInterpolator(new LinearInterpolator());
	}

	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		// Frames are reported only while running, so frames after a cancel do nothing; when
		// reversed, a time of 0.25 becomes 0.75.
		if (animationState == 0)
		{
			for (int i = 0; i < progressListeners.size(); i++)
				((ProgressListener) progressListeners.get(i)).onProgress(reverse ? 1.0F - interpolatedTime : interpolatedTime);

		}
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
		View view = (View) viewRef.get();
		if (view != null)
		{
			animationState = 0;
			ended = false;
			view.startAnimation(this);
		}
	}

	public void cancelAnimation()
	{
		stopWithState(2);
	}

	private void stopWithState(int state)
	{
		// The state is set before clearAnimation, so an end callback triggered by it sees this
		// state, and ended stops the direct call below from reporting twice.
		animationState = state;
		View view = (View) viewRef.get();
		if (view != null)
			view.clearAnimation();
		// Before its first frame the view reports no end, so the outcome is reported here.
		onAnimationEnd(this);
	}

	public void onAnimationEnd(Animation animation)
	{
		if (!ended)
		{
			// Reaching here while still running means a natural end, which is reported as
			// finished.
			if (animationState == 0)
				animationState = 1;
			for (int i = 0; i < steps.size(); i++)
			{
				AnimationStep step = (AnimationStep) steps.get(i);
				// Each step is marked idle before its listeners hear, so a listener can start it
				// again.
				step.setRunning(false);
				switch (animationState)
				{
				case 1:
					step.notifyFinished();
					break;

				case 2:
					step.notifyCanceled();
					break;

				case 4:
					step.notifyReversed();
					break;
				}
			}

			ended = true;
		}
	}

	public void onAnimationRepeat(Animation animation)
	{
	}

	public void onAnimationStart(Animation animation)
	{
		for (int i = 0; i < steps.size(); i++)
			((AnimationStep) steps.get(i)).notifyStarted();

	}

	private WeakReference viewRef;
	private boolean reverse;
	private List progressListeners;
	private final List steps;
	// 0: running, 1: finished, 2: canceled, 4: reversed
	private int animationState;
	private boolean ended;
}
