/*
 * ButterKnife binder for DownloadManagerFragment: bind() finds the container, the reciter spinner,
 * the recycler view and three count texts in the source by id, casts each one to its field type
 * and stores it on the fragment, and unbind() sets all six fields back to null. findRequiredView
 * throws when an id is missing, so a layout that lacks any of these views fails at bind time.
 */
package com.selvario.islamkit.quran.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selvario.islamkit.R;

import org.angmarch.views.NiceSpinner;

public class DownloadManagerFragment$$ViewBinder implements ViewBinder<DownloadManagerFragment> {
  @Override public void bind(Finder finder, final DownloadManagerFragment target, Object source) {
    View view;
    // The field name differs from the id here: the container id fills llContainer.
    view = finder.findRequiredView(source, R.id.container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.niceSpinner, "field 'niceSpinner'");
    target.niceSpinner = finder.castView(view, R.id.niceSpinner, "field 'niceSpinner'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.selectedSuraTxt, "field 'selectedSuraTxt'");
    target.selectedSuraTxt = finder.castView(view, R.id.selectedSuraTxt, "field 'selectedSuraTxt'");
    view = finder.findRequiredView(source, R.id.alreadyDldedTxt, "field 'alreadyDldedTxt'");
    target.alreadyDldedTxt = finder.castView(view, R.id.alreadyDldedTxt, "field 'alreadyDldedTxt'");
    view = finder.findRequiredView(source, R.id.displayedSuraTxt, "field 'displayedSuraTxt'");
    target.displayedSuraTxt = finder.castView(view, R.id.displayedSuraTxt, "field 'displayedSuraTxt'");
  }

  /**
   * After this runs, displayedSuraTxt is null, so the fragment's updateCountsText skips its
   * writes.
   */
  @Override public void unbind(DownloadManagerFragment target) {
    target.llContainer = null;
    target.niceSpinner = null;
    target.recyclerview = null;
    target.selectedSuraTxt = null;
    target.alreadyDldedTxt = null;
    target.displayedSuraTxt = null;
  }
}
