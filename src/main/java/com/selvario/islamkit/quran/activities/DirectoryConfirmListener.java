/*
 * Dialog button callback that passes the list captured at construction to
 * QuranMainActivity.onListConfirmed when pressed; the dialog and the pressed action play no part
 * in the result.
 */
package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

class DirectoryConfirmListener implements MaterialDialog.SingleButtonCallback {
	final QuranMainActivity activity;
	final ArrayList list;

	DirectoryConfirmListener(final QuranMainActivity quranMainActivity, final ArrayList arrayList) {
		activity = quranMainActivity;
		list = arrayList;
	}

	@Override
	public void onClick(final MaterialDialog materialDialog, final DialogAction which) {
		activity.onListConfirmed(list);
	}
}
