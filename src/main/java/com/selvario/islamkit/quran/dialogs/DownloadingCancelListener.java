package com.selvario.islamkit.quran.dialogs;

import android.view.View;

/**
 * Hides the DownloadingDialog rather than dismissing it, so the download goes on.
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
