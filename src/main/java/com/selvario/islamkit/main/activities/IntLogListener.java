package com.selvario.islamkit.main.activities;

import android.util.Log;

import b.a.a.h;

/**
 * Logs each int it receives at debug level, tagged with MainActivity's class name.
 */
class IntLogListener implements h {

    final MainActivity activity;

    IntLogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        Log.d(MainActivity.class.getName(), Integer.toString(i));
    }

}
