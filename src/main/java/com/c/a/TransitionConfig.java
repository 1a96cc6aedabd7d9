/*
 * Both methods take the child's index and the child count; CascadeConfig is one implementation.
 */
package com.c.a;

/**
 * Places each child of a view group in the progress of a view-group transition.
 */
public abstract class TransitionConfig
{

	public abstract float getStart(int index, int count);

	public abstract float getEnd(int index, int count);
}
