/*
 * Adds the view and the merge check to ProgressListener; AnimationBuilder merges only when both
 * targets hold the same View object.
 */
package com.c.a;

import android.view.View;

/**
 * Progress listener that animates one view. A group asks it to merge a later target for the same
 * view instead of running both.
 */
public interface AnimationTarget extends ProgressListener
{

	public abstract View getView();

	public abstract boolean canMerge(AnimationTarget target);
}
