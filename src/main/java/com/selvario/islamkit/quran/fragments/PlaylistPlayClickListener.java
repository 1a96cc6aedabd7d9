/*
 * On each tap, passes the fragment's current playlist to its listener's play callback.
 * fragment.listener must be set before any click.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

class PlaylistPlayClickListener implements View.OnClickListener {
    final PlaylistCreateFragment fragment;

    PlaylistPlayClickListener(PlaylistCreateFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.listener.onPlaylistPlay(fragment.getPlaylist());
    }
}
