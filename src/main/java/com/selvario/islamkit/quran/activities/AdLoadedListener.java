/*
 * Ad listener that shows the main activity's ad container once an ad has loaded.
 */
package com.selvario.islamkit.quran.activities;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {

    final QuranMainActivity activity;

    AdLoadedListener(QuranMainActivity quranMainActivity) {
        this.activity = quranMainActivity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("", "onAdLoaded");
        // The check skips a second visibility change and its log line when further ads load while
        // the container is already shown.
        if (this.activity.adviewParent.getVisibility() != View.VISIBLE) {
            this.activity.adviewParent.setVisibility(View.VISIBLE);
            Log.e("", "adView.setVisibility(View.VISIBLE);");
        }
    }
}
