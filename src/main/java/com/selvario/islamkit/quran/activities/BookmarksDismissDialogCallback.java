/*
 * Dialog button callback for the bookmarks activity. Its click only closes the dialog that invoked
 * it and changes no bookmarks or activity state.
 */
package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class BookmarksDismissDialogCallback implements MaterialDialog.SingleButtonCallback {

    final BookmarksActivity activity;

    BookmarksDismissDialogCallback(BookmarksActivity bookmarksActivity) {
        this.activity = bookmarksActivity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
        materialDialog.dismiss();
    }
}
