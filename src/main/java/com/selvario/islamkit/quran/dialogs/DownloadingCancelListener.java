package com.selvario.islamkit.quran.dialogs;

import android.view.View;

/**
 * Cancels the DownloadingDialog rather than merely dismissing it.
 */
class DownloadingCancelListener implements View.OnClickListener {
    final DownloadingDialog dialog;

    DownloadingCancelListener(DownloadingDialog downloadingDialog) {
        dialog = downloadingDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
