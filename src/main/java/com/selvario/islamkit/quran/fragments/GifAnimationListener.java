/*
 * Each time the GIF finishes a loop, rewinds it to frame 0, stops it and shows the play icon on
 * the button. The toggle listener then sees a stopped drawable and starts it on the next tap.
 */
package com.selvario.islamkit.quran.fragments;

import android.widget.ImageView;

import com.selvario.islamkit.R;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Rewinds and stops the gif, then shows the play icon
 */
class GifAnimationListener implements pl.droidsonroids.gif.AnimationListener {

    final GifFragment fragment;

    final GifDrawable gifDrawable;
    final ImageView button;

    GifAnimationListener(GifFragment fragment, GifDrawable gifDrawable, ImageView button) {

        this.fragment = fragment;

        this.gifDrawable = gifDrawable;
        this.button = button;
    }

    /**
     * loopNumber is ignored, so every completed loop triggers the same rewind and stop.
     */
    @Override
    public void onAnimationCompleted(int loopNumber) {
        gifDrawable.seekToFrame(0);
        gifDrawable.stop();
        button.setImageResource(R.drawable.ic_action_play);
    }
}
