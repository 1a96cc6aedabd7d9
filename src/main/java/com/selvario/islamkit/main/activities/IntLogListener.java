/*
 * Listener for the rating dialog's buttons that writes only the pressed button's integer code to
 * the debug log, tagged with MainActivity's class name.
 */
package com.selvario.islamkit.main.activities;

import android.util.Log;

import hotchemi.android.rate.OnClickButtonListener;

class IntLogListener implements OnClickButtonListener {

    final MainActivity activity;

    IntLogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickButton(int which) {
        Log.d(MainActivity.class.getName(), Integer.toString(which));
    }

}
