/*
 * Debounced click handler: ButterKnife's base class filters rapid repeat clicks and calls doClick,
 * which passes the clicked view on to QuranMainActivity.onMenuAudioClicked.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MenuAudioClickListener extends DebouncingOnClickListener {
  final QuranMainActivity$$ViewBinder binder;
  final QuranMainActivity activity;

  MenuAudioClickListener(QuranMainActivity$$ViewBinder binder,
        QuranMainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onMenuAudioClicked(view);
  }
}
