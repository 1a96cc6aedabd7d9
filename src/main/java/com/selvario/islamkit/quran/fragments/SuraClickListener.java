/*
 * Passes a tap on a bookmark row to the fragment's listener as an edit request; with no listener
 * attached, the tap is dropped.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.selvario.islamkit.quran.pojo.Bookmark;

/**
 * Edit click for a bookmark's note
 */
class SuraClickListener implements View.OnClickListener {

    final BookmarksAdapter adapter;
    final Bookmark bookmark;

    SuraClickListener(BookmarksAdapter bookmarksAdapter, Bookmark bookmark) {
        this.adapter = bookmarksAdapter;
        this.bookmark = bookmark;
    }

    @Override
    public void onClick(View v) {
        if(adapter.fragment.listener != null)
            adapter.fragment.listener.onBookmarkEdit(bookmark);
    }

}
