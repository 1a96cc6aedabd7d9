/*
 * Records one trace event: a tag, a payload, a label and the time it was created. Formats the
 * event as a tab-indented line whose time is relative to a given base.
 */
package com.c.a.debug;

public class TraceEntry
{
    String tag;
    long timestamp;
    private Object payload;
    private String label;

    TraceEntry( String tag, Object payload, String label )
    {
        this.tag = tag;
        this.payload = payload;
        this.label = label;
        timestamp = System.currentTimeMillis();
    }

    public String toTraceString( long baseTime )
    {
        StringBuilder sb = new StringBuilder();
        sb.append( "\t<" );
        String shortString = "";
        // A tag containing "@" is cut to the part from the "@" onward, so "Foo@1a2b" prints as
        // "@1a2b".
        if( tag.contains( "@" ) )
        {
            shortString = tag.substring( tag.indexOf( "@" ) );
            sb.append( shortString );
        }
        else
            sb.append( tag );
        
        // Only the payload's simple class name is printed, so the payload must not be null.
        sb.append( ">, t= ").append( timestamp - baseTime ).append( ", " ).append( payload.getClass().getSimpleName() ).append( ":\t" );
        sb.append( label );
        return sb.toString();
    }
}
