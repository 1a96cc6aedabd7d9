/*
 * Makes the activity's ad view visible when an ad finishes loading, so that space keeps its
 * earlier state until content exists; later loads leave an already visible view untouched.
 */
package com.selvario.islamkit.asmaa;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {
    final AsmaMainActivity activity;

    AdLoadedListener(AsmaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("", "onAdLoaded");
        if (activity.adView.getVisibility() != View.VISIBLE) {
            activity.adView.setVisibility(View.VISIBLE);
            Log.e("", "adView.setVisibility(View.VISIBLE);");
        }
    }
}
