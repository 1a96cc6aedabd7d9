/*
 * Pairs a playlist with an int position, both public and mutable, so the two can travel as one
 * value.
 */
package com.selvario.islamkit.quran.fragments;

import com.selvario.islamkit.quran.pojo.Playlist;

public class PlaylistItemRef {
    public int position;
    public Playlist playlist;

    public PlaylistItemRef(Playlist playlist, int position) {
        this.playlist = playlist;
        this.position = position;
    }
}
