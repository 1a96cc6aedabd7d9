/*
 * Fills MainSettingsActivity's toolbar field from the inflated layout after setContentView. It
 * fails with the field description if the id is missing, and unbind clears the field again.
 */
package com.selvario.islamkit.main.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.selvario.islamkit.R;

public class MainSettingsActivity$$ViewBinder implements ButterKnife.ViewBinder<MainSettingsActivity> {
  @Override
  public void bind(ButterKnife.Finder finder, final MainSettingsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(MainSettingsActivity target) {
    target.toolbar = null;
  }
}
