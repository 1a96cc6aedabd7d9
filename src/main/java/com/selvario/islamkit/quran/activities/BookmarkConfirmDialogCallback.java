package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.quran.pojo.Ayat2;

/**
 * Finishes with the bookmark unless unsaved edits would be lost.
 */
class BookmarkConfirmDialogCallback implements com.afollestad.materialdialogs.v {

    final BookmarksActivity activity;

    final Ayat2 bookmark;

    BookmarkConfirmDialogCallback(BookmarksActivity bookmarksActivity, Ayat2 ayat2) {
        this.activity = bookmarksActivity;
        this.bookmark = ayat2;
    }

    @Override
    public void a(MaterialDialog materialDialog, com.afollestad.materialdialogs.e eVar) {
        // With no fragment there can be no pending edits, so it finishes directly.
        if (this.activity.fragment == null || !this.activity.fragment.hasChanges()) {
            this.activity.finishWithBookmark(this.bookmark);
        } else {
            // Passes the bookmark on so the follow-up dialog can still finish with it.
            this.activity.showUnsavedChangesDialog(this.bookmark);
        }
    }
}
