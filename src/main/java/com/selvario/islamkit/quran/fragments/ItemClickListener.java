/*
 * Turns a click on a row of the ayat list into an onAyatSelected call on the fragment's listener.
 * It passes the adapter's item at that position cast to Ayat, so the adapter must hold Ayat
 * objects.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.selvario.islamkit.quran.adapters.OnItemClickListener;
import com.selvario.islamkit.quran.pojo.Ayat;

class ItemClickListener implements OnItemClickListener {
    final SuraFragment fragment;
    final AyatAdapter adapter;

    ItemClickListener(SuraFragment fragment, AyatAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (adapter != null) {
            // A null adapter, a negative position, and a position not below adapter.getItemCount() are all
            // ignored.
            if (position >= 0 && position < adapter.getItemCount()) {
                fragment.listener.onAyatSelected((Ayat) adapter.getItem(position));
            }
        }
    }
}
