/*
 * Click listener whose onClick does nothing, so a view using it takes clicks without reacting to
 * them.
 */
package com.selvario.islamkit.quran.activities;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final QuranMainActivity activity;

	NoOpClickListener(final QuranMainActivity quranMainActivity) {
		activity = quranMainActivity;
	}

	@Override public void onClick(final View v) {
	}
}
