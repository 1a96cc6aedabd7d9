/*
 * Click handler that holds one DownloadingDialog and calls its hide() on every click; it keeps no
 * other state and needs no call order.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

/**
 * Hides the DownloadingDialog rather than dismissing it, so the download goes on.
 */
class DownloadingHideListener implements View.OnClickListener {
    final DownloadingDialog dialog;

    DownloadingHideListener(DownloadingDialog downloadingDialog) {
        dialog = downloadingDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.hide();
    }
}
