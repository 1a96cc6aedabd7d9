package com.selvario.islamkit.quran.fragments;

import com.selvario.islamkit.quran.pojo.Ayat2;

/**
 * Lets the owner react to Ayat2 items being added or removed, or to a general change.
 */
public interface PojoCallback {
    void onItemAdded(Ayat2 itm);
    void onItemRemoved(Ayat2 itm);
    void onChanged();
}
