/*
 * Click handler that does nothing. Setting it makes a view clickable, so taps on that view are
 * consumed without any action.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final BookmarksActivity activity;

    EmptyClickListener(BookmarksActivity bookmarksActivity) {
        this.activity = bookmarksActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
