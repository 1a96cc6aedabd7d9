package com.selvario.islamkit.quran.fragments;

import com.selvario.islamkit.quran.pojo.Bookmark;

/**
 * Lets the owner react to a bookmark being opened or edited, or to the list being saved.
 */
public interface PojoCallback {
    void onBookmarkOpen(Bookmark bookmark);
    void onBookmarkEdit(Bookmark bookmark);
    void onBookmarksSaved();
}
