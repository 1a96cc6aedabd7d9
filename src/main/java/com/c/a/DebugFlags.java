/*
 * Fixed switches read through static getters; only changing the constants turns tracing on.
 */
package com.c.a;

/**
 * Switches for the animator debug traces; both are off.
 */
public class DebugFlags
{
	private static final boolean TRACING = false;
	private static final boolean VERBOSE = false;

	public static boolean isTracing()
	{
		return TRACING;
	}

	public static boolean isVerbose()
	{
		return VERBOSE;
	}
}
