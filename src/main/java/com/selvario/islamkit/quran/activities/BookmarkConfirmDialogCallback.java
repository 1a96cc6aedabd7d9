/*
 * Dialog button callback that finishes the bookmarks screen with the chosen bookmark. It first
 * asks about unsaved edits when the fragment reports any.
 */
package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.quran.pojo.Bookmark;

class BookmarkConfirmDialogCallback implements MaterialDialog.SingleButtonCallback {

    final BookmarksActivity activity;

    final Bookmark bookmark;

    BookmarkConfirmDialogCallback(BookmarksActivity bookmarksActivity, Bookmark bookmark) {
        this.activity = bookmarksActivity;
        this.bookmark = bookmark;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
        // A missing fragment counts as no changes, so the bookmark is returned at once. When
        // changes are pending, the unsaved-changes dialog is given the bookmark instead.
        if (this.activity.fragment == null || !this.activity.fragment.hasBookmarkChanges()) {
            this.activity.finishWithBookmark(this.bookmark);
        } else {
            this.activity.showUnsavedChangesDialog(this.bookmark);
        }
    }
}
