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
        // 0 is View.VISIBLE, so the view is changed only when an ad loads while it is hidden or
        // gone.
        if (this.activity.adView.getVisibility() != 0)
        {
            this.activity.adView.setVisibility(View.VISIBLE);
            Log.e("", "adView.setVisibility(View.VISIBLE);");
        }
    }
}
