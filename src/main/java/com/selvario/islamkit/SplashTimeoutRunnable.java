/*
 * Runs once the splash delay expires: hides the splash's text views, starts MainActivity, then
 * finishes the splash so that Back does not return to it.
 */
package com.selvario.islamkit;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.selvario.islamkit.main.activities.MainActivity;

class SplashTimeoutRunnable implements Runnable {

    final SplashScreenActivity activity;

    SplashTimeoutRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textView.setVisibility(View.GONE);
        activity.container.setVisibility(View.GONE);
        Intent mainIntent = new Intent(activity, MainActivity.class);
        ActivityCompat.startActivity(activity, mainIntent, null);
        activity.finish();
    }
}
