/*
 * ButterKnife binder for UserSettingsActivity: bind finds the required toolbar view by id and
 * casts it into the activity's toolbar field, throwing if it is missing; unbind clears that field.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selvario.islamkit.R;

public class UserSettingsActivity$$ViewBinder implements ViewBinder<UserSettingsActivity> {

  @Override
  public void bind(Finder finder, UserSettingsActivity target,Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(UserSettingsActivity target) {
    target.toolbar = null;
  }
}
