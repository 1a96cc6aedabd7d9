/*
 * Transition listener for the fab restore animation. It starts the download manager fragment's
 * collect task once the transform ends.
 */
package com.selvario.islamkit.quran.activities;

import com.fabtransform.animation.FabTransform;

class FabShowCallback implements FabTransform.TransitionListener {

    final DownloadProgressAttachListener attachListener;

    FabShowCallback(DownloadProgressAttachListener downloadProgressAttachListener) {
        this.attachListener = downloadProgressAttachListener;
    }

    @Override
    public void onTransitionStart() {
    }

    @Override
    public void onTransitionEnd() {
        // The task is skipped when the activity has no fragment, so nothing runs against a missing
        // fragment.
        if (this.attachListener.activity.fragment != null) {
            this.attachListener.activity.fragment.startCollectTask();
        }
    }
}
