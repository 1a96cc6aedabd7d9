package com.selvario.islamkit.duaas;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener
{
    final DuaasMainActivity activity;

    AdLoadedListener(DuaasMainActivity activity)
    {
        this.activity = activity;
    }

    public void onAdLoaded()
    {
        Log.e("", "onAdLoaded");
        // The view is changed only when an ad loads while it is hidden or gone, so later loads
        // change nothing.
        if (this.activity.adView.getVisibility() != View.VISIBLE)
        {
            this.activity.adView.setVisibility(View.VISIBLE);
            Log.e("", "adView.setVisibility(View.VISIBLE);");
        }
    }
}
