// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (ad service, not served):
// initialising keeps the app id; no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String appId;

    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
    }
}
