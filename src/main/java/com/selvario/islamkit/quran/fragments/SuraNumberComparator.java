/*
 * Comparator for sorting bookmarks by their place in the text, delegating each comparison to
 * Bookmark.compareBySurahAndAyah. Raw types mean elements are only checked by the casts in
 * compare.
 */
package com.selvario.islamkit.quran.fragments;

import com.selvario.islamkit.quran.pojo.Bookmark;

import java.util.Comparator;

/**
 * Orders bookmarks with Bookmark.compareBySurahAndAyah; every element must be a Bookmark
 */
class SuraNumberComparator implements Comparator {

    final BookmarksAdapter adapter;

    SuraNumberComparator(BookmarksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareSuras((Bookmark) o1, (Bookmark) o2);
    }

    public int compareSuras(Bookmark s1, Bookmark s2) {
        return s1.compareBySurahAndAyah(s2);
    }

}
