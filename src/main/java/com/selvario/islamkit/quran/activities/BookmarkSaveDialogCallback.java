/*
 * Dialog button callback that saves the bookmark edits and then leaves the screen. It returns the
 * bookmark when one was given.
 */
package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.quran.pojo.Bookmark;

class BookmarkSaveDialogCallback implements MaterialDialog.SingleButtonCallback {

    final BookmarksActivity activity;

    final Bookmark bookmark;

    BookmarkSaveDialogCallback(BookmarksActivity bookmarksActivity, Bookmark bookmark) {
        this.activity = bookmarksActivity;
        this.bookmark = bookmark;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
        // Saving comes first, so the edits are stored before the activity finishes. A missing
        // fragment skips the save but still leaves.
        if (this.activity.fragment != null) {
            this.activity.fragment.saveBookmarks();
        }
        // A null bookmark leaves without a result bookmark.
        if (this.bookmark == null) {
            this.activity.leave();
        } else {
            this.activity.finishWithBookmark(this.bookmark);
        }
    }
}
