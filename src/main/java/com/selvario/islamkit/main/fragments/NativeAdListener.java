/*
 * When an ad finishes loading, sets the holder's ad view to visible; AdViewHolder attaches this
 * listener right after its load request.
 */
package com.selvario.islamkit.main.fragments;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class NativeAdListener extends AdListener {

    final AdViewHolder holder;
    final MainActivityFragment fragment;

    NativeAdListener(AdViewHolder holder, MainActivityFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        holder.adView.setVisibility(View.VISIBLE);
    }

}
