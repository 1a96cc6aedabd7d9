/*
 * Pairs a playlist with an int position in one public, mutable value, with the same shape as
 * PlaylistItemRef.
 */
package com.selvario.islamkit.quran.fragments;

import com.selvario.islamkit.quran.pojo.Playlist;

public class PlaylistPosition {
    public Playlist playlist;
    public int position;

    public PlaylistPosition(Playlist playlist, int position) {
        this.playlist = playlist;
        this.position = position;
    }
}
