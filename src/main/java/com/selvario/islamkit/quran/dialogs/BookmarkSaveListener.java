package com.selvario.islamkit.quran.dialogs;

import com.selvario.islamkit.quran.pojo.Ayat2;

/**
 * Receives the new bookmark from AddBookmarkDialog before it closes.
 */
public interface BookmarkSaveListener
{
    void onBookmarkSaved(Ayat2 bookmark);
}
