/*
 * Debounced click handler for BookmarksActivity: ButterKnife's base class receives onClick, drops
 * clicks that come too close together, and calls doClick, which invokes onFabClicked.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookmarksFabClickListener extends DebouncingOnClickListener {
  final BookmarksActivity$$ViewBinder binder;
  final BookmarksActivity activity;

  BookmarksFabClickListener(BookmarksActivity$$ViewBinder binder,
        BookmarksActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onFabClicked();
  }
}
