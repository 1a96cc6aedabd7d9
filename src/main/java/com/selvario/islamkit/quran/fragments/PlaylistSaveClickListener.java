/*
 * On each tap, passes the fragment's current playlist to its listener's save callback.
 * fragment.listener must be set before any click.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

class PlaylistSaveClickListener implements View.OnClickListener {
    final PlaylistCreateFragment fragment;

    PlaylistSaveClickListener(PlaylistCreateFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.listener.onPlaylistSave(fragment.getPlaylist());
    }
}
