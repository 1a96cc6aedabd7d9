/*
 * Animation listener that hides the download manager's blur overlay, rlBlur, when its hide
 * animation ends.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;
import android.view.animation.Animation;

class RlBlurHideAnimationListener implements Animation.AnimationListener {

    final DownloadManagerActivity activity;

    RlBlurHideAnimationListener(DownloadManagerActivity downloadManagerActivity) {
        this.activity = downloadManagerActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the overlay's layout space, so the views around it do not move when it
        // disappears.
        this.activity.rlBlur.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
