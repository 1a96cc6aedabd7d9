/*
 * Animation listener that hides the download manager's donut progress view when its hide animation
 * ends.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;
import android.view.animation.Animation;

class DonutHideAnimationListener implements Animation.AnimationListener {

    final DownloadManagerActivity activity;

    DonutHideAnimationListener(DownloadManagerActivity downloadManagerActivity) {
        this.activity = downloadManagerActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the view's space in the layout, so the views around it
        // do not shift.
        this.activity.donutProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
