/*
 * Scrolls the fragment to the row named by the captured label's numeric tag, minus one for the
 * zero-based index. Tag "30" gives 29, and the row is not selected.
 */
package com.selvario.islamkit.asmaa;

import android.view.View;
import android.widget.TextView;

class ScrollToTagClickListener implements View.OnClickListener {
  final AsmaMainFragment fragment;

  final TextView view;

  ScrollToTagClickListener(AsmaMainFragment fragment, TextView view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    fragment.scrollToPosition(Integer.parseInt((String) view.getTag()) - 1, false);
  }
}
