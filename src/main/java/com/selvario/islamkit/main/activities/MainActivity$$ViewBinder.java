/*
 * Fills MainActivity's view fields from the inflated layout by id. bind must run after the layout
 * is set. findRequiredView fails with the given description when an id is absent, and castView
 * converts each view to its field type. unbind clears every field, so the activity no longer
 * refers to those views.
 */
package com.selvario.islamkit.main.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.selvario.islamkit.R;

public class MainActivity$$ViewBinder implements ButterKnife.ViewBinder<MainActivity> {
  @Override
  public void bind(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    // Each field follows the same two steps: find the required view by id, then cast it and assign
    // it to the activity's field.
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClicked'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // The floating action button also gets a click listener that forwards to the activity's
    // onFabClicked.
    view.setOnClickListener(new FabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.slider, "field 'sliderShow'");
    target.sliderShow = finder.castView(view, R.id.slider, "field 'sliderShow'");
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.navigationView, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigationView, "field 'navigationView'");
  }

  @Override
  public void unbind(MainActivity target) {
    // These are the same seven fields that bind sets, cleared in the same order.
    target.appBarLayout = null;
    target.toolbar = null;
    target.fab = null;
    target.sliderShow = null;
    target.titleTxt = null;
    target.drawerLayout = null;
    target.navigationView = null;
  }
}
