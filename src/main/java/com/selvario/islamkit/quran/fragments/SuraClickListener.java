package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.selvario.islamkit.quran.pojo.Bookmark;

/**
 * Removal click for a sura bookmark
 */
class SuraClickListener implements View.OnClickListener {

    final BookmarksAdapter adapter;
    final Bookmark sura;

    SuraClickListener(BookmarksAdapter bookmarksAdapter, Bookmark sura) {
        this.adapter = bookmarksAdapter;
        this.sura = sura;
    }

    @Override
    public void onClick(View v) {
        // with no callback set, the click does nothing
        if(adapter.fragment.listener != null)
            adapter.fragment.listener.onItemRemoved(sura);
    }

}
