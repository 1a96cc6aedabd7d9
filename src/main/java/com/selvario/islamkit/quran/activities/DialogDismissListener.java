/*
 * Dialog button callback that closes the dialog, then, 500 ms later, runs an
 * ActivityBackPressRunnable built with this listener, which exposes the PlaylistActivity through
 * its activity field.
 */
package com.selvario.islamkit.quran.activities;

import android.os.Handler;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class DialogDismissListener implements MaterialDialog.SingleButtonCallback {
    final PlaylistActivity activity;

    DialogDismissListener(PlaylistActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        new Handler().postDelayed(new ActivityBackPressRunnable(this),500);
    }
}
