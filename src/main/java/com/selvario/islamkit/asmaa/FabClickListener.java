/*
 * Routes taps to the activity's onFabClicked through ButterKnife's debouncing listener, which
 * ignores rapid repeat clicks.
 */
package com.selvario.islamkit.asmaa;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FabClickListener extends DebouncingOnClickListener {
  final AsmaMainActivity$$ViewBinder binder;

  final AsmaMainActivity activity;

  FabClickListener(AsmaMainActivity$$ViewBinder binder, AsmaMainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onFabClicked();
  }
}
