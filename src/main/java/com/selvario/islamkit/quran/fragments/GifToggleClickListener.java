/*
 * Each tap switches a GIF between playing and stopped, showing the stop icon while it plays and
 * the play icon while it is stopped.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;
import android.widget.ImageView;

import com.selvario.islamkit.R;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Listener for gif toggle button
 */
class GifToggleClickListener implements View.OnClickListener {

    final GifFragment fragment;

    final GifDrawable gifDrawable;
    final ImageView button;

    GifToggleClickListener(GifFragment fragment, GifDrawable gifDrawable, ImageView button) {

        this.fragment = fragment;

        this.gifDrawable = gifDrawable;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The choice rests on the drawable's own state rather than a stored flag, so it stays
        // right after GifAnimationListener stops the GIF at the end of a loop.
        if (gifDrawable.isPlaying()) {
            gifDrawable.stop();
            button.setImageResource(R.drawable.ic_action_play);
        }
        else
        {
            gifDrawable.start();
            button.setImageResource(R.drawable.ic_action_stop);
        }

    }
}
