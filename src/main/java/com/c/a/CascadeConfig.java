/*
 * A TransitionConfig that staggers the children by index and gives every child the same length,
 * span.
 */
package com.c.a;

/**
 * Each child plays for the given part of the progress; the starts are spread evenly over the rest,
 * so the children follow one another. With 0.8 and five children they start at 0, 0.05 .. 0.2.
 */
public class CascadeConfig extends TransitionConfig
{
	private final float span;

	public CascadeConfig(float span)
	{
		this.span = span;
	}

	public float getStart(int index, int count)
	{
		if (count < 2)
			return 0.0F;
		// The last start is 1 - span, so no end passes 1; a count below 2 starts at 0.
		return (1.0F - span) * index / (count - 1);
	}

	public float getEnd(int index, int count)
	{
		return getStart(index, count) + span;
	}
}
