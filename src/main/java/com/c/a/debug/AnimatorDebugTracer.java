/*
 * Keeps entries in memory until dump, which logs the tracer's name and then each entry, formatted
 * against startTime.
 */
package com.c.a.debug;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects timed entries about one animated view and writes them to the log on dump.
 */
public class AnimatorDebugTracer
{
    private static final String TAG = "AnimatorDebugTracer";

    private final String name;
    private final List entries = new ArrayList<Object>();
    private long startTime;

    public AnimatorDebugTracer( String name )
    {
        this.name = name;
        // The constructor sets startTime as well, so entries added before start() count from
        // creation.
        startTime = System.currentTimeMillis();
    }

    public void addEntry( String tag, Object payload, String label )
    {
        entries.add( new TraceEntry( tag, payload, label ) );
    }

    public void start()
    {
        // Each run traces afresh; entry times count from here.
        entries.clear();
        startTime = System.currentTimeMillis();
    }

    public void cancel()
    {
        // Records the tracer itself as the payload, under its own name.
        addEntry( name, this, "cancel" );
    }

    public void dump()
    {
        Log.d( TAG, name );
        int numEntries = entries.size();
        for (int i = 0; i < numEntries; ++i)
        {
            TraceEntry entry = (TraceEntry) entries.get( i );
            Log.d( TAG, entry.toTraceString( startTime ) );
        }
    }
}
