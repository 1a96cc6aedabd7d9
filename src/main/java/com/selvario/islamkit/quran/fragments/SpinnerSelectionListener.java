/*
 * When a reciter is picked from the spinner, stores its position in the fragment's reciterIndex
 * and then calls startCollectTask.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selection listener for spinner
 */
class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    final DownloadManagerFragment fragment;

    SpinnerSelectionListener(DownloadManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // reciterIndex is set first so whatever startCollectTask begins sees the new reciter.
        // LoadAyatsTask, for example, reads it in onPreExecute.
        fragment.reciterIndex = position;
        fragment.startCollectTask();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

}
