package com.selvario.islamkit.quran.fragments;

import android.view.View;
import android.widget.ImageView;

import com.selvario.islamkit.R;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Listener for the gif play button
 */
class GifPlayClickListener implements View.OnClickListener {

    final GifFragment fragment;

    final GifDrawable gifDrawable;
    final ImageView button;

    GifPlayClickListener(GifFragment fragment, GifDrawable gifDrawable, ImageView button) {

        this.fragment = fragment;

        this.gifDrawable = gifDrawable;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        gifDrawable.reset();
        // Switches to the stop icon after calling reset on the drawable, so the next tap on the button
        // offers stopping.
        button.setImageResource(R.drawable.ic_action_stop);
    }
}
