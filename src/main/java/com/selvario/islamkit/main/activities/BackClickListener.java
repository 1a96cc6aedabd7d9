/*
 * Forwards a view click to the settings activity's onBackPressed, so the clicked view behaves like
 * the system Back key.
 */
package com.selvario.islamkit.main.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MainSettingsActivity activity;

    BackClickListener(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}
