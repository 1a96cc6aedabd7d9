package com.selvario.islamkit.quran.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.selvario.islamkit.R;

/**
 * Reports in a Snackbar how much of the current surah's audio is missing.
 */
class MissingAudioClickListener implements View.OnClickListener {

    final QuranMainActivity activity;

    MissingAudioClickListener(QuranMainActivity quranMainActivity) {
        this.activity = quranMainActivity;
    }

    @Override
    public void onClick(View v) {
        // Integer division truncates: 3 missing of 7 ayats gives 300 / 7 = 42. The ayats array
        // must be non-empty.
        int percent = (this.activity.missingAyats.length * 100) / this.activity.ayats.length;
        // No missing ayat and 100 get their own messages; every other value, 0 for less than one
        // percent missing included, fills the percent template.
        String msg = this.activity.missingAyats.length == 0 ? this.activity.getString(R.string.audio_all_downloaded) : percent == 100 ? this.activity.getString(R.string.audio_not_downloaded) : this.activity.getString(R.string.audio_percent_missing, new Object[]{Integer.valueOf(percent)});
        Snackbar.make(this.activity.viewPager, msg, Snackbar.LENGTH_SHORT).show();
    }
}
