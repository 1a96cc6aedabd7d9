/*
 * Close-button handler for a PlaylistAdapter row: it removes the item at its bound position if
 * that index still exists, notifies the view and posts true on the event bus.
 */
package com.selvario.islamkit.quran.adapters;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {
    final PlaylistAdapter adapter;
    final int position;

    RemoveItemClickListener(PlaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The guard skips positions past the end, e.g. position 4 after the list shrank to 4
        // items.
        if (position < adapter.getItemCount()) {
            adapter.playlist.getItems().remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position); // rebinds the rows below to their new positions
            adapter.eventBus.post(true);
        }
    }
}
