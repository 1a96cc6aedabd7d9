/*
 * Callback the host activity implements to learn of a playlist that SavePlaylistDialog has just
 * stored.
 */
package com.selvario.islamkit.quran.dialogs;

import com.selvario.islamkit.quran.pojo.Playlist;

public interface PlaylistSaveListener
{
    void onPlaylistSaved(Playlist playlist);
}
