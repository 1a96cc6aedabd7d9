/*
 * Runs a set of steps as one: steps whose targets can merge are folded together, and when every
 * step is a single step they share one animation that drives all their targets, otherwise each
 * step runs on its own. The group's running flag and its finish, cancel and reverse events follow
 * the first step, through a GroupListener attached at start.
 */
package com.c.a.animation;

import android.view.View;

import com.c.a.AnimationTarget;
import com.c.a.ProgressListener;

import java.util.ArrayList;
import java.util.List;

public class AnimationGroup extends AnimationStep
{
	private final List steps;
	private final StepListener childListener;
	private boolean singleStepOnly;
	private boolean changed;
	private Animatable activeAnimation;

	public AnimationGroup()
	{
		steps = new ArrayList();
		childListener = new GroupListener(this);
	}

	/**
	 * Drops the new step when an existing step's target reports that it can merge it; changed is
	 * set either way, so start rescans the list.
	 */
	private void addStep(AnimationStep step)
	{
		boolean merged = false;
		if (step.getProgressListener() instanceof AnimationTarget)
		{
			for (int i = 0; i < steps.size(); i++)
			{
				ProgressListener listener = ((AnimationStep) steps.get(i)).getProgressListener();
				if (listener instanceof AnimationTarget)
				{
					merged = ((AnimationTarget) listener).canMerge((AnimationTarget) step.getProgressListener());
					if (merged)
						break;
				}
			}

		}
		if (!merged)
			steps.add(step);
		changed = true;
	}

	public void addStep(Cancelable cancelable)
	{
		addStep((AnimationStep) cancelable);
	}

	public int getDuration()
	{
		int duration = super.getDuration();
		// -1 means no own duration was set; for example, steps of 300 and 500 give 500, and no
		// steps give 0.
		if (duration == -1)
		{
			// without an own duration the longest step decides
			duration = 0;
			for (int i = 0; i < steps.size(); i++)
			{
				int stepDuration = ((AnimationStep) steps.get(i)).getDuration();
				if (duration < stepDuration)
					duration = stepDuration;
			}

		}
		return duration;
	}

	public void startDefault()
	{
		start(getDuration());
	}

	public void start(int duration)
	{
		if (isRunning())
			cancel();
		int size = steps.size();
		// An empty group returns without notifying or marking itself running.
		if (size == 0)
			return;
		((AnimationStep) steps.get(0)).addListener(childListener);
		notifyStarted();
		// The all-single check is cached and redone only after a step is added.
		if (changed)
		{
			singleStepOnly = true;
			for (int i = 0; i < size; i++)
				if (!(steps.get(i) instanceof SingleAnimationStep))
				{
					singleStepOnly = false;
					break;
				}

			changed = false;
		}
		if (singleStepOnly)
		{
			List listeners = new ArrayList();
			for (int i = 0; i < size; i++)
				listeners.add(((AnimationStep) steps.get(i)).getProgressListener());

			View view = null;
			boolean viewNull = false;
			// view ends as the last step's view, and that one view carries the shared
			// ViewAnimation for every target.
			for (int i = 0; i < size; i++)
			{
				view = ((AnimationTarget) ((AnimationStep) steps.get(i)).getProgressListener()).getView();
				if (view == null)
					viewNull = true;
			}

			// 0: view animation, 1: property animation
			if (getState() != 1 && !viewNull)
			{
				if (getState() == 0)
					activeAnimation = new ViewAnimation(view, isReverse(), listeners);
			} else
			{
				activeAnimation = new PropertyAnimation(isReverse());
			}
			// Steps join with -1, so the group's duration set here is kept.
			activeAnimation.setAnimDuration(duration);
			for (int i = 0; i < size; i++)
				((SingleAnimationStep) steps.get(i)).startWith(activeAnimation, -1);

			activeAnimation.startAnimation();
		} else
		{
			for (int i = 0; i < size; i++)
				((AnimationStep) steps.get(i)).start(duration);

		}
	}

	public void cancel()
	{
		// Drops a delayed start that is still pending. The rest acts only while in progress: it
		// cancels the shared animation if one exists, else each step.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		if (isRunning())
			if (activeAnimation == null)
			{
				int size = steps.size();
				for (int i = 0; i < size; i++)
					((AnimationStep) steps.get(i)).cancel();

			} else
			{
				activeAnimation.cancelAnimation();
			}
	}
}
