/*
 * Runnable that, when run, calls onBackPressed on the activity held by the DialogDismissListener
 * it was given.
 */
package com.selvario.islamkit.quran.activities;

class ActivityBackPressRunnable implements Runnable {
	final DialogDismissListener host;

	ActivityBackPressRunnable(final DialogDismissListener dialogDismissListener) {
		host = dialogDismissListener;
	}

	@Override public void run() {
		host.activity.onBackPressed();
	}
}
