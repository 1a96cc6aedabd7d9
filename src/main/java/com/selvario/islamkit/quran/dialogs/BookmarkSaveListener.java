/*
 * Callback for a newly saved Bookmark; AddBookmarkSaveListener calls it before closing its dialog.
 */
package com.selvario.islamkit.quran.dialogs;

import com.selvario.islamkit.quran.pojo.Bookmark;

public interface BookmarkSaveListener
{
    void onBookmarkSaved(Bookmark bookmark);
}
