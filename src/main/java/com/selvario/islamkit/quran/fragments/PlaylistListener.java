package com.selvario.islamkit.quran.fragments;

import com.selvario.islamkit.quran.pojo.Playlist;

/**
 * Receives a playlist to play, a playlist to save, and each change to the playlist being built.
 */
public interface PlaylistListener {

    public void onPlaylistPlay(Playlist playlist);
    public void onPlaylistSave(Playlist playlist);
    public void onPlaylistModified();

}
