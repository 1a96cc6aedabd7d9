// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (ad service):
// the callbacks of an ad; the stand-in ads never call them, as no ad ever loads.
package com.google.android.gms.ads;

/**
 * Lacks the library's onAdFailedToLoad and onAdOpened callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
