package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.quran.pojo.Ayat2;

/**
 * Dialog callback whose action depends on whether a bookmark was given.
 */
class BookmarkEditDialogCallback implements com.afollestad.materialdialogs.v {

    final BookmarksActivity activity;

    final Ayat2 bookmark;

    BookmarkEditDialogCallback(BookmarksActivity bookmarksActivity, Ayat2 ayat2) {
        this.activity = bookmarksActivity;
        this.bookmark = ayat2;
    }

    @Override
    public void a(MaterialDialog materialDialog, com.afollestad.materialdialogs.e eVar) {
        // A null bookmark takes the activity's alternate path instead of finishing.
        if (this.bookmark == null) {
            BookmarksActivity.access$1100(this.activity);
        } else {
            this.activity.finishWithBookmark(this.bookmark);
        }
    }
}
