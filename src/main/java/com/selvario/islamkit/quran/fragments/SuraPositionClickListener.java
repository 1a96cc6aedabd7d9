package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.selvario.islamkit.quran.pojo.Bookmark;

/**
 * Opens the bookmark at the position captured at bind time
 */
class SuraPositionClickListener implements View.OnClickListener {

    final BookmarksAdapter adapter;
    final int position;

    SuraPositionClickListener(BookmarksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // listener is used without a null check, so it must be set before clicks arrive
        adapter.fragment.listener.onBookmarkOpen((Bookmark) adapter.bookmarks.get(position));
    }

}
