/*
 * Click listener that sends each click to QuranMainActivity.onBackPressed, so the clicked view
 * behaves like the back key.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
	final QuranMainActivity activity;

	BackPressClickListener(final QuranMainActivity quranMainActivity) {
		activity = quranMainActivity;
	}

	@Override public void onClick(final View v) {
		activity.onBackPressed();
	}
}
