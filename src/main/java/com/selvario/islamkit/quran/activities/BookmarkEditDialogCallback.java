/*
 * Dialog button callback that leaves the bookmarks screen without calling saveBookmarks.
 */
package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.quran.pojo.Bookmark;

class BookmarkEditDialogCallback implements MaterialDialog.SingleButtonCallback {

    final BookmarksActivity activity;

    final Bookmark bookmark;

    BookmarkEditDialogCallback(BookmarksActivity bookmarksActivity, Bookmark bookmark) {
        this.activity = bookmarksActivity;
        this.bookmark = bookmark;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
        // With a null bookmark there is nothing to return, so the activity just leaves. Otherwise
        // it finishes with that bookmark.
        if (this.bookmark == null) {
            this.activity.leave();
        } else {
            this.activity.finishWithBookmark(this.bookmark);
        }
    }
}
