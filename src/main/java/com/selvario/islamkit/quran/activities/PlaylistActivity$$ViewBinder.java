/*
 * ButterKnife binder for PlaylistActivity: bind looks up the toolbar, view pager and tab layout by
 * id in the source and casts each into the matching activity field, throwing with the given field
 * description if a view is missing; unbind sets all three fields back to null.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selvario.islamkit.R;

public class PlaylistActivity$$ViewBinder implements ViewBinder<PlaylistActivity> {

  @Override
  public void bind(Finder finder, PlaylistActivity target,Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
  }

  @Override
  public void unbind(PlaylistActivity target) {
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
