/*
 * Shows an animated GIF resource in an untitled dialog and lets the user restart or toggle its
 * playback. newInstance puts the resource id into the arguments, onCreate reads it back, and
 * onCreateView decodes it into a GifDrawable played at reduced speed. One animation listener and
 * two click listeners share the same drawable and play button, and each is also given this
 * fragment. So the end of an animation and both buttons act on one playback state.
 */
package com.selvario.islamkit.quran.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvario.islamkit.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifFragment extends DialogFragment {

    private int drawableId;
    private FragmentCallback dialogListener;

    public static GifFragment newInstance(int drawableId) {
        GifFragment fragment = new GifFragment();
        // STYLE_NO_TITLE with theme 0 drops the dialog title bar and keeps the default dialog
        // theme for that style.
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate().
        args.putInt("drawableId", drawableId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            drawableId = getArguments().getInt("drawableId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.quran_fragment_gif, container, false);
        GifImageView imageView = (GifImageView) rootView.findViewById(R.id.gifImg);
        final ImageView prevBtn = (ImageView) rootView.findViewById(R.id.prevBtn);
        final ImageView playBtn = (ImageView) rootView.findViewById(R.id.stopBtn);
        try {
            final GifDrawable gifDrawable = new GifDrawable(getResources(), drawableId);
            // A speed factor of 0.8 plays frames at 80% of their encoded rate, so a GIF whose loop
            // lasts 1 s takes 1.25 s here.
            gifDrawable.setSpeed(0.8f);
            imageView.setImageDrawable(gifDrawable);
            // The same drawable and button go to all three listeners, so a change made by any one
            // of them is seen by the others.
            gifDrawable.addAnimationListener(new GifAnimationListener(this, gifDrawable, playBtn));
            prevBtn.setOnClickListener(new GifPlayClickListener(this, gifDrawable, playBtn));
            playBtn.setOnClickListener(new GifToggleClickListener(this, gifDrawable, playBtn));
        } catch (Exception e) {
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference when onDetach() runs.
        dialogListener = null;
    }
}
