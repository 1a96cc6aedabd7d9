/*
 * Base for animation steps: it holds the progress target, duration, view or property mode and
 * reverse flag, tracks whether a run is in progress, and fans start, finish, cancel and reverse
 * events out to registered step listeners. Subclasses start runs, and the animations they drive
 * call the notify methods and clear the running flag when a run ends.
 */
package com.c.a.animation;

import android.os.Handler;

import com.c.a.ProgressListener;

import java.util.HashSet;
import java.util.Set;

abstract public class AnimationStep implements Cancelable
{
	private final ProgressListener progressListener;
	protected Handler handler;
	protected final Runnable startRunnable = new StartRunnable(this);

	/**
	 * A set, so registering the same listener again on each start has no effect; notification
	 * order is unspecified.
	 */
	private final Set listeners = new HashSet();
	/**
	 * -1 means unset; a group then takes the longest of its steps.
	 */
	private int duration = -1;
	// 0: view animation, 1: property animation
	private int state = 0;
	private boolean reverse;
	/**
	 * True while a run is in progress. It is set on start and cleared on
	 * finish, cancel or reverse.
	 */
	private boolean running;

	public AnimationStep()
	{
		progressListener = null;
	}

	public AnimationStep(ProgressListener progressListener)
	{
		this.progressListener = progressListener;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public int getState()
	{
		return state;
	}

	protected ProgressListener getProgressListener()
	{
		return progressListener;
	}

	public void addListener(StepListener listener)
	{
		listeners.add(listener);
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

	public void startDelayed(int duration, int delay)
	{
		// Created lazily on the calling thread's looper; cancel uses it to drop pending starts.
		if (handler == null)
			handler = new Handler();
		handler.postDelayed(new DelayedStart(this, duration), delay);
	}

	protected void setRunning(boolean running)
	{
		this.running = running;
	}

	public boolean isRunning()
	{
		return running;
	}

	protected void notifyStarted()
	{
		for (Object listener : listeners)
			((StepListener) listener).onStarted(this);
	}

	protected void notifyFinished()
	{
		for (Object listener : listeners)
			((StepListener) listener).onFinished(this);
	}

	protected void notifyCanceled()
	{
		for (Object listener : listeners)
			((StepListener) listener).onCanceled(this);
	}

	protected void notifyReversed()
	{
		for (Object listener : listeners)
			((StepListener) listener).onReversed(this);
	}

	public abstract void start(int duration);

	public abstract void startDefault();
}
