package com.selvario.islamkit.quran.fragments;

import com.selvario.islamkit.quran.pojo.Bookmark;

/**
 * Lets the owner react to Bookmark items being added or removed, or to a general change.
 */
public interface PojoCallback {
    void onItemAdded(Bookmark itm);
    void onItemRemoved(Bookmark itm);
    void onChanged();
}
