/*
 * Application subclass that enables multidex loading before startup, then on creation installs a
 * custom crash screen and starts Fabric with Crashlytics and Answers.
 */
package com.selvario.islamkit.common;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;

import io.fabric.sdk.android.Fabric;

public class IslamKitApplication extends Application {

    /**
     * This method is called when the application is created.
     */
    @Override public void onCreate() {
        super.onCreate();
        CustomActivityOnCrash.install(this);
        Fabric.with(this, new Crashlytics(), new Answers());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded once onCreate runs.
        MultiDex.install(this);
    }
}
