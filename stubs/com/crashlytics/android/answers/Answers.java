// Stand-in for com.crashlytics.android.answers.Answers (analytics service, not served): a logged
// event is written to the Android log under the tag "Answers" instead of being sent.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    /**
     * Here the event is only logged, whereas real Answers sends it to its service.
     */
    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}
