package com.selvario.islamkit.quran.fragments;

import com.selvario.islamkit.quran.pojo.Playlist;

/**
 * Receives playlist additions, playlist removals and the closing of the dialog.
 */
public interface PlaylistListener {

    public void onPlaylistAdded(Playlist playlist);
    public void onPlaylistRemoved(Playlist playlist);
    public void onDialogClosed();

}
