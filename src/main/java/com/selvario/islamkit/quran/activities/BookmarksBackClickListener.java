/*
 * Click handler that makes a view click act like the back key in the bookmarks activity, so that
 * screen's back handling runs.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

class BookmarksBackClickListener implements View.OnClickListener {

    final BookmarksActivity activity;

    BookmarksBackClickListener(BookmarksActivity bookmarksActivity) {
        this.activity = bookmarksActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
