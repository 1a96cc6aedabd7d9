/*
 * Deletes the saved playlist at the position bound to its card: it removes it from the adapter's
 * list, tells the view about the removal and the shifted rows, saves the shortened list through
 * QuranDataManager and posts a PlaylistPosition with the removed playlist and its old index.
 */
package com.selvario.islamkit.quran.adapters;

import android.view.View;

import com.selvario.islamkit.quran.fragments.PlaylistPosition;
import com.selvario.islamkit.quran.pojo.Playlist;
import com.selvario.islamkit.quran.utils.QuranDataManager;

class PlaylistRemoveClickListener implements View.OnClickListener {
    final SavedPlaylistAdapter adapter;
    final int position;

    PlaylistRemoveClickListener(SavedPlaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Playlist removed = adapter.playlists.removePlaylistAt(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.getItemCount());
        QuranDataManager.getInstance(adapter.context).savePlaylists(adapter.playlists);
        adapter.eventBus.post(new PlaylistPosition(removed, position));
    }
}
