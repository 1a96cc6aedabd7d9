/*
 * Animation listener that shows or hides the floating action button around its animation,
 * depending on the hide flag given at construction.
 */
package com.selvario.islamkit.duaas;

import android.view.View;
import android.view.animation.Animation;

class FabVisibilityListener implements Animation.AnimationListener
{
    final DuaasMainActivity activity;
    final boolean hide;

    FabVisibilityListener(DuaasMainActivity activity, boolean hide)
    {
        this.activity = activity;
        this.hide = hide;
    }

    public void onAnimationEnd(Animation animation)
    {
        if (this.hide)
        {
            // Hiding sets INVISIBLE only after the animation ends, so the exit animation is still
            // seen and the button keeps its layout space.
            this.activity.fab.setVisibility(View.INVISIBLE);
        }
    }

    public void onAnimationRepeat(Animation animation){}

    public void onAnimationStart(Animation animation)
    {
        if (!this.hide)
        {
            // Showing makes the button visible as the animation starts, so the entry animation can
            // be seen.
            this.activity.fab.setVisibility(View.VISIBLE);
        }
    }
}
