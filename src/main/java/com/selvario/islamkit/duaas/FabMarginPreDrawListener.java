/*
 * Before each draw, moves the floating action button up so that its vertical center sits on the
 * toolbar's bottom edge.
 */
package com.selvario.islamkit.duaas;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class FabMarginPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final DuaasMainActivity activity;

    FabMarginPreDrawListener(DuaasMainActivity activity)
    {
        this.activity = activity;
    }

    public boolean onPreDraw()
    {
        // Top margin is the toolbar height minus half the button height, e.g. 168 − 112/2 = 112
        // px. Returning true lets the frame draw.
        int toolbarHeight = this.activity.toolbar.getMeasuredHeight();
        ((ViewGroup.MarginLayoutParams) this.activity.fab.getLayoutParams()).topMargin = toolbarHeight - this.activity.fab.getMeasuredHeight() / 2;
        return true;
    }
}
