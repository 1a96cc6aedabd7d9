// Stand-in for com.crashlytics.android.Crashlytics (crash reporting service, not served): a kit
// that reports nothing; crashes go to the log as usual.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * This kit is empty here, while the real Crashlytics captures and reports crashes.
 */
public class Crashlytics extends Kit {
}
