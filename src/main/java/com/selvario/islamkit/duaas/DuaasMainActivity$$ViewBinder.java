/*
 * Fills DuaasMainActivity's @Bind fields from the inflated views by id and attaches the fab's
 * click listener; unbind clears the fields again. findRequiredView fails with the given
 * description when a view is missing, so the layout must contain all six ids.
 */
package com.selvario.islamkit.duaas;

import android.view.View;

import butterknife.ButterKnife;

import com.selvario.islamkit.R;

public class DuaasMainActivity$$ViewBinder implements ButterKnife.ViewBinder<DuaasMainActivity> {
  @Override
  public void bind(ButterKnife.Finder finder, final DuaasMainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and onFabClicked, because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClicked'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // The click listener is attached here for the @OnClick(R.id.fab) onFabClicked binding.
    view.setOnClickListener(new FabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.backgroundImageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.backgroundImageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.titleMeaningTxt, "field 'titleMeaningTxt'");
    target.titleMeaningTxt = finder.castView(view, R.id.titleMeaningTxt, "field 'titleMeaningTxt'");
    view = finder.findRequiredView(source, R.id.duaa_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.duaa_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
  }

  @Override
  public void unbind(DuaasMainActivity target) {
    // Clearing the fields drops the activity's references to the views; the fab's click listener
    // stays attached to the view.
    target.toolbar = null;
    target.fab = null;
    target.imageView = null;
    target.titleMeaningTxt = null;
    target.recyclerView = null;
    target.adView = null;
  }
}
