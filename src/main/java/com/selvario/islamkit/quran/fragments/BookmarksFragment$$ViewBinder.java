/*
 * ButterKnife binder for BookmarksFragment: bind() finds the recycler view and the count text in
 * the source by id, casts them and stores them in the fragment's fields, and unbind() clears both
 * fields. findRequiredView throws when an id is missing, so a layout without either view fails at
 * bind time.
 */
package com.selvario.islamkit.quran.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selvario.islamkit.R;

public class BookmarksFragment$$ViewBinder implements ViewBinder<BookmarksFragment> {
  @Override public void bind(Finder finder, final BookmarksFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.displayedBookmarksTxt, "field 'displayedBookmarksTxt'");
    target.displayedBookmarksTxt = finder.castView(view, R.id.displayedBookmarksTxt, "field 'displayedBookmarksTxt'");
  }

  @Override public void unbind(BookmarksFragment target) {
    target.recyclerView = null;
    target.displayedBookmarksTxt = null;
  }
}
