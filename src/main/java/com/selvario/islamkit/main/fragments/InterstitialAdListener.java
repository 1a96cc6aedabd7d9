/*
 * When the interstitial is dismissed, opens the module the user tapped before the ad appeared. It
 * then requests the next interstitial at once, because one that has been shown cannot be shown
 * again.
 */
package com.selvario.islamkit.main.fragments;

import com.selvario.islamkit.common.logging.AppUtils;
import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

    final MainActivityFragment fragment;

    InterstitialAdListener(MainActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AppUtils.logDebug("------------------ interstitial closed ------------------");
        fragment.startSelectedModule();
        fragment.loadInterstitialAd();
    }

}
