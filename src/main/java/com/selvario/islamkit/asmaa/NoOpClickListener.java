/*
 * Click listener that does nothing; attaching it still makes a view clickable and absorbs taps.
 */
package com.selvario.islamkit.asmaa;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
  final AsmaMainActivity activity;

  NoOpClickListener(AsmaMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
  }
}
