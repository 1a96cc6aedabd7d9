/*
 * Closes the splash activity when run; launchModule posts it 80 ms after starting the next screen.
 */
package com.selvario.islamkit.main.activities;

class FinishRunnable implements Runnable {

    final MainSplashActivity activity;

    FinishRunnable(MainSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
