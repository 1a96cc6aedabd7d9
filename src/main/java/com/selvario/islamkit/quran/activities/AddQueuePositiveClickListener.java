/*
 * Positive button of the add-to-queue dialog: it hands the fragment's items to the download
 * service, either as a posted event or by starting the service.
 */
package com.selvario.islamkit.quran.activities;

import android.content.DialogInterface;

import com.selvario.islamkit.quran.services.DownloadQueue;

class AddQueuePositiveClickListener implements DialogInterface.OnClickListener {

    final QuranMainActivity.AddQueueDialogFragment fragment;

    AddQueuePositiveClickListener(QuranMainActivity.AddQueueDialogFragment addQueueDialogFragment) {
        this.fragment = addQueueDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If something subscribes to DownloadQueue events, the items go out as an event with
        // command 7 and the method returns. Otherwise startDownloadService gets the same items.
        if (this.fragment.downloadService.hasSubscriberForEvent(DownloadQueue.class)) {
            DownloadQueue queue = new DownloadQueue();
            queue.command = 7;
            queue.items = this.fragment.items;
            this.fragment.downloadService.post(queue);
            return;
        }
        this.fragment.startDownloadService(this.fragment.items);
    }
}
