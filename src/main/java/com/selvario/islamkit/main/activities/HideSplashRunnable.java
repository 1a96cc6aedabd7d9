/*
 * Runs on the splash activity's main-thread handler after the splash delay. It hides the title and
 * container views, then asks the splash activity to launch the screen for the module's page id.
 */
package com.selvario.islamkit.main.activities;

import android.view.View;

import com.selvario.islamkit.main.model.DuaaItem;

class HideSplashRunnable implements Runnable {

    final MainSplashActivity splashActivity;
    final DuaaItem module;

    HideSplashRunnable(MainSplashActivity splashActivity, DuaaItem module) {
        this.splashActivity = splashActivity;
        this.module = module;
    }

    @Override
    public void run() {
        splashActivity.textView.setVisibility(View.GONE);
        splashActivity.container.setVisibility(View.GONE);
        splashActivity.launchModule(module.getPageId());
    }

}
