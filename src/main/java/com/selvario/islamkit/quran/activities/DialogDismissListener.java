package com.selvario.islamkit.quran.activities;

import android.os.Handler;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.e;
import com.afollestad.materialdialogs.v;

class DialogDismissListener implements v {
    final PlaylistActivity activity;

    DialogDismissListener(PlaylistActivity a) {
        this.activity = a;
    }

    @Override
    public void a(MaterialDialog dialog, e which) {
        dialog.dismiss();
        // The follow-up runs 500 ms after the dismiss, on the looper of the thread that created
        // this Handler.
        new Handler().postDelayed(new ActivityBackPressRunnable(this),500);
    }
}
