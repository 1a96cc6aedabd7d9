/*
 * An OnItemClickListener whose onItemClick does nothing, so a tap on a row has no effect.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.selvario.islamkit.quran.adapters.OnItemClickListener;

class NoOpItemClickListener implements OnItemClickListener {

    final TranslationsFragment fragment;

    NoOpItemClickListener(TranslationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

}
