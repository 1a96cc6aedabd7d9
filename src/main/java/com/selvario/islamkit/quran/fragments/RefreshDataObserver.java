/*
 * Invalidates the sura fragment's sticky-header decoration whenever the observed adapter reports a
 * whole-data change, so the headers are recomputed from the new data.
 */
package com.selvario.islamkit.quran.fragments;

import android.support.v7.widget.RecyclerView;

class RefreshDataObserver extends RecyclerView.AdapterDataObserver {
    final SuraFragment fragment;

    RefreshDataObserver(SuraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        fragment.headersDecoration.invalidateHeaders();
    }
}
