/*
 * Comparator for sorting bookmarks by creation, delegating to Bookmark.compareByCreated. It is a
 * raw Comparator, so list element types are only checked by the casts in compare.
 */
package com.selvario.islamkit.quran.fragments;

import com.selvario.islamkit.quran.pojo.Bookmark;

import java.util.Comparator;

/**
 * Orders bookmarks with Bookmark.compareByCreated; elements that are not Bookmark throw
 * ClassCastException
 */
class SuraOrderComparator implements Comparator {

    final BookmarksAdapter adapter;

    SuraOrderComparator(BookmarksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareSurasByOrder((Bookmark) o1, (Bookmark) o2);
    }

    public int compareSurasByOrder(Bookmark s1, Bookmark s2) {
        return s1.compareByCreated(s2);
    }

}
