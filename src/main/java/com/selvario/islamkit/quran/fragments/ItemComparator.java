/*
 * Orders bookmarks by calling compareByModified on the first one, so the sort direction is
 * whatever that method returns. The adapter it holds plays no part in compare.
 */
package com.selvario.islamkit.quran.fragments;

import com.selvario.islamkit.quran.pojo.Bookmark;

import java.util.Comparator;

/**
 * Orders items by their own comparison
 */
class ItemComparator implements Comparator<Bookmark> {

    final BookmarksAdapter adapter;

    ItemComparator(BookmarksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Bookmark o1, Bookmark o2) {
        return o1.compareByModified(o2);
    }
}
