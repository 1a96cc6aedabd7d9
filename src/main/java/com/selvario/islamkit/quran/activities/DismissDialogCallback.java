/*
 * Dialog button callback that closes the dialog whose button was pressed, whichever action it is
 * attached to, and does nothing else.
 */
package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {
	final QuranMainActivity activity;

	DismissDialogCallback(final QuranMainActivity quranMainActivity) {
		activity = quranMainActivity;
	}

	@Override
	public void onClick(final MaterialDialog materialDialog, final DialogAction which) {
		materialDialog.dismiss();
	}
}
