/*
 * Builds one view's animation: loadAnimator and scale add NineOldAndroids sets through with(),
 * range narrows the part of the progress, and build wraps the result in a SingleAnimationStep for
 * an AnimationGroup. During playback prepare starts the AnimatorSet2 of this builder and of every
 * merged builder. onProgress then maps the step's progress into the range of whichever builder is
 * current and sets that fraction. animateChildren fans one transition out over the children of a
 * ViewGroup, each child getting its own builder and the range the TransitionConfig gives it.
 */
package com.c.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.animation.AnimationGroup;
import com.c.a.animation.SingleAnimationStep;
import com.c.a.animation2.AnimatorSet2;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorInflater;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the animation of one view: property animators that play over the part [start, end] of a
 * step's progress. Each change returns a new builder, so one builder can set up several steps.
 */
public class AnimationBuilder
	implements AnimationTarget
{

	private AnimationBuilder(View view, float start, float end, AnimatorSet2 animators)
	{
		this.view = view;
		this.start = start;
		this.end = end;
		this.animators = animators;
		merged = new ArrayList();
	}

	public static AnimationBuilder of(View view)
	{
		// Starts with the full range 0 to 1 and an empty set named after the view's toString.
		return new AnimationBuilder(view, 0.0F, 1.0F, new AnimatorSet2(view.toString()));
	}

	/**
	 * Adds the animator set of an XML resource, played on this view.
	 */
	public AnimationBuilder loadAnimator(Context context, int resId)
	{
		// The resource's root element must be a set, else the cast throws ClassCastException.
		AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, resId);
		set.setTarget(view);
		return with(set);
	}

	/**
	 * Adds a scale of both axes from one factor to another.
	 */
	public AnimationBuilder scale(float from, float to)
	{
		AnimatorSet set = new AnimatorSet();
		set.playTogether(new Animator[] {
			ObjectAnimator.ofFloat(view, "scaleX", new float[] { from, to }),
			ObjectAnimator.ofFloat(view, "scaleY", new float[] { from, to })
		});
		return with(set);
	}

	private AnimationBuilder with(AnimatorSet set)
	{
		// The set goes into animators.copy() and that copy into the returned builder, so this
		// builder keeps the animators it had.
		AnimatorSet2 copy = animators.copy();
		copy.animate(view, set);
		return new AnimationBuilder(view, start, end, copy);
	}

	/**
	 * Limits the animators to the part [start, end] of the progress.
	 */
	public AnimationBuilder range(float start, float end)
	{
		// The new builder shares this builder's animators object; only the range differs.
		return new AnimationBuilder(view, start, end, animators);
	}

	public float getStart()
	{
		return start;
	}

	public float getEnd()
	{
		return end;
	}

	public float getLength()
	{
		return end - start;
	}

	public SingleAnimationStep build()
	{
		return new SingleAnimationStep(this);
	}

	public void addTo(AnimationGroup group)
	{
		group.addStep(build());
	}

	/**
	 * Calls the transition once for each child of this view, which must be a ViewGroup, with a
	 * builder for the child limited to the part the config gives it.
	 */
	public void animateChildren(ViewGroupTransition transition, TransitionConfig config)
	{
		// Throws ClassCastException when the view is not a ViewGroup.
		ViewGroup group = (ViewGroup) view;
		int count = group.getChildCount();
		for (int i = 0; i < count; i++)
		{
			View child = group.getChildAt(i);
			// Example: with CascadeConfig(0.8) and five children, child 1 gets range(0.05, 0.85).
			transition.animateChild(of(child).range(config.getStart(i, count), config.getEnd(i, count)), config);
		}

	}

	public View getView()
	{
		return view;
	}

	/**
	 * A target for the same view is kept here and plays in its own range, so steps that animate
	 * one view one after another do not overwrite each other's values.
	 */
	public boolean canMerge(AnimationTarget target)
	{
		// Views are compared by identity, so only the same View object merges.
		if (target.getView() != view)
			return false;
		merged.add(target);
		return true;
	}

	public void prepare(float progress)
	{
		animators.start();
		for (int i = 0; i < merged.size(); i++)
			((AnimationBuilder) merged.get(i)).animators.start();

		onProgress(progress);
	}

	public void onProgress(float progress)
	{
		// Merged targets come in the order of their ranges: the last one that has begun plays,
		// before all of them this one holds its first value.
		AnimationBuilder current = this;
		for (int i = 0; i < merged.size(); i++)
			if (((AnimationBuilder) merged.get(i)).start <= progress)
				current = (AnimationBuilder) merged.get(i);

		// Example: a range of 0.2 to 0.6 at progress 0.4 gives 0.5; progress 0.1 gives -0.25,
		// which is clamped to 0.
		float fraction = (progress - current.start) / (current.end - current.start);
		current.animators.setFraction(Math.max(0.0F, Math.min(1.0F, fraction)));
	}

	public void onComplete()
	{
		// The views keep the values of the last frame.
	}

	private final View view;
	private final float start;
	private final float end;
	private final AnimatorSet2 animators;
	private final List merged;
}
