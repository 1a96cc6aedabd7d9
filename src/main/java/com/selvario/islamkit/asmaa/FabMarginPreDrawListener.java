/*
 * Before each draw, sets the fab's top margin so it straddles the toolbar's bottom edge. For
 * example, a 112 px toolbar and a 56 px fab give 112 − 28 = 84.
 */
package com.selvario.islamkit.asmaa;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class FabMarginPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final AsmaMainActivity activity;

  FabMarginPreDrawListener(AsmaMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onPreDraw() {
    int toolbarHeight = activity.toolbar.getMeasuredHeight();
    ((ViewGroup.MarginLayoutParams) activity.fab.getLayoutParams()).topMargin =
        toolbarHeight - activity.fab.getMeasuredHeight() / 2;
    return true;
  }
}
