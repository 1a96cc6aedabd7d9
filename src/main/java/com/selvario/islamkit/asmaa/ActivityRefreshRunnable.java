package com.selvario.islamkit.asmaa;

import android.util.Log;

class ActivityRefreshRunnable implements Runnable {
  final AsmaMainActivity activity;

  ActivityRefreshRunnable(AsmaMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Exceptions from navigateBack are logged and swallowed, so they never escape the posting thread.
    try {
      activity.navigateBack();
    } catch (Exception e) {
      Log.e("", "Exception caught: " + e);
    }
  }
}
