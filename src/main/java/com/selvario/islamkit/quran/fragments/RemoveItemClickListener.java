/*
 * Removes the bookmark at the position captured when the row was bound, animates the removal and
 * updates the fragment's count text.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {

    final BookmarksAdapter adapter;
    final int position;

    RemoveItemClickListener(BookmarksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.bookmarks.remove(position);
        adapter.notifyItemRemoved(position);
        // Rows after the removed one shift down by one index, so the range from position to the
        // new item count is marked changed and rebound.
        adapter.notifyItemRangeChanged(position, adapter.getItemCount());
        adapter.fragment.updateCountText();
    }

}
