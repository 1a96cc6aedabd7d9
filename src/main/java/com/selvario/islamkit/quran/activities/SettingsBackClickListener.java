/*
 * Click handler that makes a view click act like the back key in the user settings activity,
 * running its back handling.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener {

    final UserSettingsActivity activity;

    SettingsBackClickListener(UserSettingsActivity userSettingsActivity) {
        this.activity = userSettingsActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
