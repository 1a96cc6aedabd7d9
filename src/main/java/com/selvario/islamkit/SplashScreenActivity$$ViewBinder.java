/*
 * Connects SplashScreenActivity's four view fields to views found by id in the source, and clears
 * them again on unbind. bind looks up each id as required and casts it to the field's type, so a
 * layout missing one of these views fails during binding rather than later.
 */
package com.selvario.islamkit;

import android.view.View;

import butterknife.ButterKnife;

public class SplashScreenActivity$$ViewBinder implements ButterKnife.ViewBinder<SplashScreenActivity> {
  @Override public void bind(final ButterKnife.Finder finder, final SplashScreenActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backgroundImageView1, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.backgroundImageView1, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.appTitle, "field 'appTitle'");
    target.appTitle = finder.castView(view, R.id.appTitle, "field 'appTitle'");
    view = finder.findRequiredView(source, R.id.titleTxt1, "field 'textView'");
    target.textView = finder.castView(view, R.id.titleTxt1, "field 'textView'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Sets the same four fields to null, so the activity no longer holds references to those views.
   */
  @Override public void unbind(SplashScreenActivity target) {
    target.imageView = null;
    target.appTitle = null;
    target.textView = null;
    target.container = null;
  }
}
