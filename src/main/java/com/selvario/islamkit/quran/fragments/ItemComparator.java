package com.selvario.islamkit.quran.fragments;

import com.selvario.islamkit.quran.pojo.Ayat2;

import java.util.Comparator;

/**
 * Orders items by their own comparison
 */
class ItemComparator implements Comparator<Ayat2> {

    final BookmarksAdapter adapter;

    ItemComparator(BookmarksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Ayat2 o1, Ayat2 o2) {
        return o1.compareByCreated(o2);
    }
}
