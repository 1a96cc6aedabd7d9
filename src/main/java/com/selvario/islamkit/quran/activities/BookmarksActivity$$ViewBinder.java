/*
 * Connects a BookmarksActivity to its views: bind looks up the toolbar and coordinator layout by
 * id and stores them in the activity's fields, and it routes taps on the fab to onFabClicked
 * through a debouncing click listener. unbind clears the two fields but leaves the fab's listener
 * in place.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.selvario.islamkit.R;

public class BookmarksActivity$$ViewBinder implements ButterKnife.ViewBinder<BookmarksActivity> {
  @Override public void bind(ButterKnife.Finder finder, final BookmarksActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.fab, "method 'onFabClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onFabClicked();
        }
      });
  }

  @Override public void unbind(BookmarksActivity target) {
    target.toolbar = null;
    target.coordinatorLayout = null;
  }
}
