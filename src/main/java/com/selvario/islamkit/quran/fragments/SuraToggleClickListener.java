/*
 * Row click handler for the download list. It flips the clicked sura's selection flag in the
 * fragment, redraws only that row, keeps the fragment's selected sura and ayat totals in step with
 * the flag, and then refreshes the counts text. The fragment owns selectedFlags, displayedSuras
 * and both counters; this listener only changes them.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.selvario.islamkit.quran.pojo.Surah;

class SuraToggleClickListener implements com.selvario.islamkit.quran.adapters.OnItemClickListener {


    final DownloadManagerFragment fragment;
    final DownloadListAdapter adapter;
    final Surah[] suras;

    SuraToggleClickListener(DownloadManagerFragment fragment, DownloadListAdapter adapter, Surah[] suras) {

        this.fragment = fragment;
        this.adapter = adapter;
        this.suras = suras;
    }

    @Override
    public void onItemClick(View view, int position) {

        // The clicked row shows displayedSuras[position] (the filter may hide suras), and its flag
        // is indexed by sura number minus one, as everywhere else.
        Surah sura = fragment.displayedSuras[position];
        fragment.selectedFlags[sura.getNumber() - 1] = !fragment.selectedFlags[sura.getNumber() - 1];
        // Only the clicked row is rebound, not the whole list.
        adapter.notifyItemChanged(position);

        // The sura count moves by one and the ayat count by that sura's ayah count, in both
        // directions. A select followed by a deselect leaves both totals unchanged.
        if (fragment.selectedFlags[sura.getNumber() - 1]) {
            // Example: with 2 suras and 10 ayat selected, selecting a sura of 7 ayat gives 3 suras
            // and 17 ayat.
            fragment.selectedSuraCount++;
            fragment.selectedAyatCount += sura.getAyahCount();
        } else {

            fragment.selectedSuraCount--;
            fragment.selectedAyatCount -= sura.getAyahCount();
        }

        // Runs after both counters change, so the text shows the new totals.
        fragment.updateCountsText();

    }

}
