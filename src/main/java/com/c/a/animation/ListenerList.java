/*
 * Wraps one progress target in a list for the list-taking ViewAnimation constructor.
 */
package com.c.a.animation;

import com.c.a.ProgressListener;

import java.util.ArrayList;

class ListenerList extends ArrayList
{

	ListenerList(ProgressListener progressListener)
	{
		listener = progressListener;
		add(listener);
	}

	final ProgressListener listener;
}
