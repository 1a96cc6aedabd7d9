/*
 * Click handler tied to one DownloadingDialog: each click posts a DownloadQueue with command 6 on
 * that dialog's eventBus and leaves the handling to the bus's subscribers, so the listener itself
 * changes no state.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

import com.selvario.islamkit.quran.services.DownloadQueue;

class DownloadingStopListener implements View.OnClickListener {
    final DownloadingDialog dialog;

    DownloadingStopListener(DownloadingDialog downloadingDialog) {
        dialog = downloadingDialog;
    }

    @Override
    public void onClick(View view) {
        // A fresh DownloadQueue with count 6 is built on every click and handed to the dialog's
        // eventBus.
        final DownloadQueue downloadQueue = new DownloadQueue();
        downloadQueue.command = 6;
        // The dialog's eventBus is read at click time, so it must be set before the first click.
        dialog.eventBus.post(downloadQueue);
    }
}
