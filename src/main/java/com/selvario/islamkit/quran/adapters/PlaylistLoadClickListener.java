/*
 * Click handler for a saved-playlist card: it posts a PlaylistItemRef with the playlist and its
 * bound position on the adapter's event bus, so subscribers can load it, then logs the position.
 */
package com.selvario.islamkit.quran.adapters;

import android.view.View;

import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.quran.fragments.PlaylistItemRef;
import com.selvario.islamkit.quran.pojo.Playlist;

class PlaylistLoadClickListener implements View.OnClickListener {
    final SavedPlaylistAdapter adapter;
    final Playlist playlist;
    final int position;

    PlaylistLoadClickListener(SavedPlaylistAdapter adapter, Playlist playlist, int position) {
        this.adapter = adapter;
        this.playlist = playlist;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.eventBus.post(new PlaylistItemRef(playlist, position));
        AppUtils.logDebug("playlist loaded on pos = " + position);
    }

}
