/*
 * Dialog button callback that selects one ayat in the main activity. The ayat is captured when the
 * callback is built, so the click acts on that exact ayat.
 */
package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.quran.pojo.Ayat;

class AyatSelectDialogCallback implements MaterialDialog.SingleButtonCallback {

    final QuranMainActivity activity;

    final Ayat ayat;

    AyatSelectDialogCallback(QuranMainActivity quranMainActivity, Ayat ayat) {
        this.activity = quranMainActivity;
        this.ayat = ayat;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction which) {
        this.activity.selectAyat(this.ayat);
    }
}
