// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd (ad service):
// no ad ever loads, so isLoaded() stays false, show() does nothing and the unit id, the
// request and the listener are not kept.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
