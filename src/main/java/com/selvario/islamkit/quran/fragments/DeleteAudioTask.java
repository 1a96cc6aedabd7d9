/*
 * AsyncTask around the fragment's deleteSelectedAudio. onPreExecute hides llContainer on the UI
 * thread and doInBackground runs the deletion. onProgressUpdate redraws the recycler's adapter and
 * forwards a percent to the listener. onPostExecute reports 100, completes, shows the container
 * again and clears the selection. All state lives in the fragment, and its container, recycler and
 * listener may each be null, so each is checked before use.
 */
package com.selvario.islamkit.quran.fragments;

import android.os.AsyncTask;
import android.view.View;

/**
 * Deletes the audio of the selected suras in the background
 */
class DeleteAudioTask extends AsyncTask<String, Integer, String> {
    /**
     * Runs the fragment's deletion off the UI thread and hides the list container while
     * it works.
     */
    final DownloadManagerFragment fragment;

    DeleteAudioTask(DownloadManagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        if (fragment.llContainer != null)
            fragment.llContainer.setVisibility(View.GONE);
    }

    @Override
    protected String doInBackground(String... params) {

        // Runs on the background thread, so it must not touch views directly.
        fragment.deleteSelectedAudio();

        return "done";
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

        if (fragment.recyclerview != null)
            fragment.recyclerview.getAdapter().notifyDataSetChanged();

        // Reads values[0], so any progress publish must pass at least one value.
        if (fragment.listener != null)
            fragment.listener.onProgress(values[0]);

    }

    @Override
    protected void onPostExecute(String result) {

        if (fragment.listener != null) {
            // 100 is sent before onComplete, so a listener shows a full bar even if no earlier
            // progress reached 100.
            fragment.listener.onProgress(100);
            fragment.listener.onComplete();
        }

        if (fragment.llContainer != null)
            fragment.llContainer.setVisibility(View.VISIBLE);

        // The selection is cleared after a refresh, and the counts text is then updated to match.
        fragment.selectAll(false);
        fragment.updateCountsText();
    }
}
