/*
 * Holds the list's ad row. On creation it finds the native express ad view, starts loading an ad
 * with the shared request builder, and attaches a NativeAdListener that shows the view once an ad
 * loads.
 */
package com.selvario.islamkit.main.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.google.android.gms.ads.NativeExpressAdView;

class AdViewHolder extends RecyclerView.ViewHolder {

    NativeExpressAdView adView;
    final MainActivityFragment fragment;

    public AdViewHolder(MainActivityFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        adView = (NativeExpressAdView) view.findViewById(R.id.nativeExpressAdView);
        adView.loadAd(AppUtils.buildAdRequest());
        adView.setAdListener(new NativeAdListener(this, fragment));
    }

}
