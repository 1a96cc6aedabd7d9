package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback that only closes its dialog.
 */
class BookmarksDismissDialogCallback implements com.afollestad.materialdialogs.v {

    final BookmarksActivity activity;

    BookmarksDismissDialogCallback(BookmarksActivity bookmarksActivity) {
        this.activity = bookmarksActivity;
    }

    @Override
    public void a(MaterialDialog materialDialog, com.afollestad.materialdialogs.e eVar) {
        materialDialog.dismiss();
    }
}
