/*
 * Registers global-layout callbacks on a view's tree observer, wrapped in a LayoutListener
 * together with that view. The activity overload uses the window's content view.
 */
package com.c.a.debug;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

public class LayoutListeners
{
    public static void addLayoutListener( View view, OnGlobalLayoutListener layoutListener )
    {
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener( new LayoutListener( view, layoutListener ) );
    }

    public static void addLayoutListener( Activity activity, OnGlobalLayoutListener layoutListener )
    {
        // android.R.id.content is the frame that holds the layout set through setContentView.
        View content = activity.getWindow().getDecorView().findViewById( android.R.id.content );
        addLayoutListener( content, layoutListener );
    }
}
