/*
 * Dialog button callback that stops a download before closing: it looks up the DownloadingDialog
 * fragment by tag in the activity's support fragment manager, cancels its download, then dismisses
 * the dialog.
 */
package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.quran.dialogs.DownloadingDialog;

class DownloadingDialogDismissCallback implements MaterialDialog.SingleButtonCallback {
	final QuranMainActivity activity;

	DownloadingDialogDismissCallback(final QuranMainActivity quranMainActivity) {
		activity = quranMainActivity;
	}

	@Override
	public void onClick(final MaterialDialog materialDialog, final DialogAction which) {
		DownloadingDialog downloadingDialog = (DownloadingDialog) activity.getSupportFragmentManager()
				.findFragmentByTag("DownloadingDialog");
		// If no fragment is registered under that tag, the cancel is skipped and the dialog is
		// still dismissed.
		if (downloadingDialog != null) {
			downloadingDialog.cancelDownload();
		}
		materialDialog.dismiss();
	}
}
