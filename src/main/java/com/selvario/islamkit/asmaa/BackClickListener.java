/*
 * Click handler that acts like the system back button by calling the activity's onBackPressed.
 */
package com.selvario.islamkit.asmaa;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final AsmaMainActivity activity;

  BackClickListener(AsmaMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
