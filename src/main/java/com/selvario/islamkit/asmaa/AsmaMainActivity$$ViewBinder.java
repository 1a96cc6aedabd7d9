/*
 * Binds AsmaMainActivity's ten view fields to views found by id, casts each one to its field's
 * type, and wires fab clicks to onFabClicked; unbind sets all ten fields back to null. Every
 * lookup is required, so a layout that lacks any of these ids fails during binding.
 */
package com.selvario.islamkit.asmaa;

import android.view.View;

import butterknife.ButterKnife;

import com.selvario.islamkit.R;

public class AsmaMainActivity$$ViewBinder implements ButterKnife.ViewBinder<AsmaMainActivity> {
  @Override public void bind(final ButterKnife.Finder finder, final AsmaMainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and the method, so the error message covers both uses
    // if the fab id is missing.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClicked'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive right after one it has
    // accepted, so a rapid double tap reaches onFabClicked only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFabClicked();
        }
      });
    // maskView is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.maskView, "field 'maskView'");
    target.maskView = view;
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.backgroundImageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.backgroundImageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.download_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.download_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.smoothProgress, "field 'smoothProgress'");
    target.smoothProgress = finder.castView(view, R.id.smoothProgress, "field 'smoothProgress'");
    view = finder.findRequiredView(source, R.id.titleMeaningTxt, "field 'titleMeaningTxt'");
    target.titleMeaningTxt = finder.castView(view, R.id.titleMeaningTxt, "field 'titleMeaningTxt'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
  }

  /**
   * Nulling the fields releases the activity's references to these views; the click listener set
   * on the fab during bind stays on the view.
   */
  @Override public void unbind(AsmaMainActivity target) {
    target.toolbar = null;
    target.fab = null;
    target.maskView = null;
    target.appBarLayout = null;
    target.imageView = null;
    target.collapsingToolbarLayout = null;
    target.progressBar = null;
    target.smoothProgress = null;
    target.titleMeaningTxt = null;
    target.adView = null;
  }
}
