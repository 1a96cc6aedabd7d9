/*
 * Button handler for the add-to-queue dialog. It holds the fragment itself rather than the raw
 * DialogInterface, so its click closes that fragment.
 */
package com.selvario.islamkit.quran.activities;

import android.content.DialogInterface;

/**
 * Negative button: nothing is queued. It only dismisses the fragment.
 */
class AddQueueNegativeClickListener implements DialogInterface.OnClickListener {

    final QuranMainActivity.AddQueueDialogFragment fragment;

    AddQueueNegativeClickListener(QuranMainActivity.AddQueueDialogFragment addQueueDialogFragment) {
        this.fragment = addQueueDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.dismiss();
    }
}
