package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.selvario.islamkit.quran.pojo.Surah;

class DownloadClickListener2 implements com.selvario.islamkit.quran.adapters.OnItemClickListener {


    final DownloadManagerFragment fragment;
    final DownloadListAdapter adapter;
    final Surah[] suras;

    DownloadClickListener2(DownloadManagerFragment fragment, DownloadListAdapter adapter, Surah[] suras) {

        this.fragment = fragment;
        this.adapter = adapter;
        this.suras = suras;
    }

    @Override
    public void onItemClick(View view, int position) {

        // selectedFlags and suras are both indexed by the clicked adapter position, so they must
        // stay in step with the list order.
        fragment.selectedFlags[position] = !fragment.selectedFlags[position];
        adapter.notifyItemChanged(position);

        // The sura count moves by one and the ayat count by that sura's ayah count, in both
        // directions. A select followed by a deselect leaves both totals unchanged.
        if (fragment.selectedFlags[position]) {
            fragment.selectedSuraCount++;
            fragment.selectedAyatCount += suras[position].getAyahCount();
        } else {

            fragment.selectedSuraCount--;
            fragment.selectedAyatCount -= suras[position].getAyahCount();
        }

        // Runs after both counters change, so the text shows the new totals.
        fragment.updateCountsText();

    }

}
