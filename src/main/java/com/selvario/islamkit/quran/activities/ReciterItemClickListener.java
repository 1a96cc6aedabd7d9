/*
 * Click handler for one row of the reciter list. It makes that reciter the selected one, stores
 * the choice, and refreshes the main screen.
 */
package com.selvario.islamkit.quran.activities;

import android.preference.PreferenceManager;
import android.view.View;

import com.selvario.islamkit.quran.pojo.Reciter;

class ReciterItemClickListener implements View.OnClickListener {

    final Reciter reciter;

    final ReciterListAdapter adapter;

    ReciterItemClickListener(ReciterListAdapter reciterListAdapter, Reciter reciter) {
        this.adapter = reciterListAdapter;
        this.reciter = reciter;
    }

    @Override
    public void onClick(View v) {
        // The id is stored under reciterKey with apply, which writes in the background, so the
        // click does not wait on disk.
        PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit().putInt("reciterKey", this.reciter.getId()).apply();
        // Playback is stopped before the switch, so audio from the previous reciter does not keep
        // playing.
        if (this.adapter.activity.audioPlaying) {
            this.adapter.activity.stopAudio();
        }
        this.adapter.selectedReciter = this.reciter;
        this.adapter.activity.reciterNameTxt.setText(this.adapter.selectedReciter.getName());
        this.adapter.activity.updateAudioStatus();
        // notifyDataSetChanged redraws the rows so the check mark moves to the new reciter, and
        // the bottom sheet then closes.
        this.adapter.notifyDataSetChanged();
        this.adapter.activity.bottomSheet.dismiss();
    }
}
