/*
 * Click listener that sends every click on its view to the PlaylistActivity's back handling, as if
 * Back had been pressed.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PlaylistActivity activity;

    BackClickListener(PlaylistActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackPressed();
    }
}
