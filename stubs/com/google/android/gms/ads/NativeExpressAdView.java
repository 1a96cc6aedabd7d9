// Stand-in for Google Mobile Ads' com.google.android.gms.ads.NativeExpressAdView (ad service):
// a plain FrameLayout inflated from layouts. No ad ever loads, so loadAd and
// setAdListener do nothing: the listener's onAdLoaded is never called and the view keeps its
// layout's visibility.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }
}
