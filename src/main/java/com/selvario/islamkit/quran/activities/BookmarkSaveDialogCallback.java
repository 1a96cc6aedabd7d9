package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.quran.pojo.Ayat2;

/**
 * Saves pending bookmark edits before leaving.
 */
class BookmarkSaveDialogCallback implements com.afollestad.materialdialogs.v {

    final BookmarksActivity activity;

    final Ayat2 bookmark;

    BookmarkSaveDialogCallback(BookmarksActivity bookmarksActivity, Ayat2 ayat2) {
        this.activity = bookmarksActivity;
        this.bookmark = ayat2;
    }

    @Override
    public void a(MaterialDialog materialDialog, com.afollestad.materialdialogs.e eVar) {
        // Committing first means the follow-up step sees saved state. It is skipped when no
        // fragment exists.
        if (this.activity.fragment != null) {
            this.activity.fragment.commitChanges();
        }
        // A null bookmark takes the activity's alternate path.
        if (this.bookmark == null) {
            BookmarksActivity.access$1500(this.activity);
        } else {
            this.activity.finishWithBookmark(this.bookmark);
        }
    }
}
