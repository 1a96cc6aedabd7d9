/*
 * Yes button of the delete confirmation. It starts the fragment's delete task and marks the
 * activity's result.
 */
package com.selvario.islamkit.quran.activities;

import android.content.DialogInterface;

class DeleteYesClickListener implements DialogInterface.OnClickListener {

    final DeleteConfirmDialogFragment dialog;

    DeleteYesClickListener(DeleteConfirmDialogFragment deleteConfirmDialogFragment) {
        this.dialog = deleteConfirmDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both steps need the activity's fragment: without one, nothing is deleted and no result
        // is set. Result code 2015 is what the starting activity receives.
        if (this.dialog.activity.fragment != null) {
            this.dialog.activity.fragment.startDeleteTask();
            this.dialog.activity.setResult(2015);
        }
    }
}
