/*
 * Passes each click on to showFastScrollTemporarily on the sura fragment.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

class RefreshClickListener implements android.view.View.OnClickListener{
    final SuraFragment fragment;

    RefreshClickListener(SuraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showFastScrollTemporarily();
    }
}
