package com.selvario.islamkit.quran.activities;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog fragment. Nothing is deleted and no result is set.
 */
class DeleteNoClickListener implements DialogInterface.OnClickListener {

    final DeleteConfirmDialogFragment dialog;

    DeleteNoClickListener(DeleteConfirmDialogFragment deleteConfirmDialogFragment) {
        this.dialog = deleteConfirmDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
