/*
 * Implemented by AnimationBuilder, whose prepare starts its animators and then applies the first
 * progress.
 */
package com.c.a;

/**
 * Receives a step's progress, from 0 to 1 (1 to 0 when reversed).
 */
public interface ProgressListener
{

	public abstract void prepare(float progress);

	public abstract void onProgress(float progress);

	public abstract void onComplete();
}
