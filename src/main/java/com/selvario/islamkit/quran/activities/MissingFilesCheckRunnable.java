/*
 * Runnable that finds which of the current sura's ayats lack audio for the selected reciter,
 * stores them on the activity, and then tints the audio status icon.
 */
package com.selvario.islamkit.quran.activities;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.pojo.Reciter;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.selvario.islamkit.quran.utils.QuranUtils;

class MissingFilesCheckRunnable implements Runnable {

    final QuranMainActivity activity;

    MissingFilesCheckRunnable(QuranMainActivity quranMainActivity) {
        this.activity = quranMainActivity;
    }

    @Override
    public void run() {
        Reciter reciter = QuranDataManager.getInstance(this.activity).getSelectedReciter();
        // The result replaces activity.missingAyats, which MissingAudioClickListener reads for its
        // percent message.
        this.activity.missingAyats = QuranDataManager.getInstance(this.activity).getMissingAyats(this.activity.ayats, reciter);
        // The icon turns green_teal when nothing is missing and divider_color otherwise. The
        // change goes through runOnUiThread, so it lands on the UI thread even if this runnable
        // runs on a worker thread.
        this.activity.runOnUiThread(new MissingFilesColorRunnable(this, this.activity.missingAyats.length == 0 ? R.color.green_teal : R.color.divider_color));
        QuranUtils.logDebug("missing files = " + this.activity.missingAyats.length);
    }
}
