/*
 * Single-choice dialog callback that re-sorts the bookmarks fragment by the option the user picks.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class BookmarkChoiceCallback implements MaterialDialog.ListCallbackSingleChoice {

    final BookmarksActivity activity;

    BookmarkChoiceCallback(BookmarksActivity bookmarksActivity) {
        this.activity = bookmarksActivity;
    }

    @Override
    public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
        // When there is no fragment, the choice is ignored.
        if (this.activity.fragment != null) {
            // Choices 0, 1 and 2 map to sort codes 6, 7 and 8, and any other index falls back to
            // 6. For example, picking the second entry sorts with 7.
            switch (which) {
                case 0:
                    this.activity.fragment.sortBookmarks(6);
                    break;
                case 1:
                    this.activity.fragment.sortBookmarks(7);
                    break;
                case 2:
                    this.activity.fragment.sortBookmarks(8);
                    break;
                default:
                    this.activity.fragment.sortBookmarks(6);
                    break;
            }
        }
        // Returning false tells the dialog not to accept the pick as its new selected item.
        return false;
    }
}
