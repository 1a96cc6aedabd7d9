/*
 * Debounced click handler: ButterKnife's base class filters rapid repeat clicks and calls doClick,
 * which invokes QuranMainActivity.onMenuQuickAccessClicked with no arguments.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MenuQuickAccessClickListener extends DebouncingOnClickListener {
  final QuranMainActivity$$ViewBinder binder;
  final QuranMainActivity activity;

  MenuQuickAccessClickListener(QuranMainActivity$$ViewBinder binder,
        QuranMainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onMenuQuickAccessClicked();
  }
}
