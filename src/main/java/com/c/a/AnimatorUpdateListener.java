/*
 * One call per update, carrying the animator, the view it animates and the current value.
 */
package com.c.a;

import android.view.View;

import com.c.a.animation2.AbstractAnimator;

/**
 * Receives each update of a ListenerAnimator with its target and factor.
 */
public interface AnimatorUpdateListener
{

	public abstract void update(AbstractAnimator animator, View target, float value);
}
