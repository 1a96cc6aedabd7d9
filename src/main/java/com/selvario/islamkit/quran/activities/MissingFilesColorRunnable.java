/*
 * UI-thread step of the missing-files check. It reaches the activity through the check runnable
 * and tints the audio status icon with the chosen colour resource.
 */
package com.selvario.islamkit.quran.activities;

class MissingFilesColorRunnable implements Runnable {

    final int colorRes;

    final MissingFilesCheckRunnable checkRunnable;

    MissingFilesColorRunnable(MissingFilesCheckRunnable missingFilesCheckRunnable, int colorRes) {
        this.checkRunnable = missingFilesCheckRunnable;
        this.colorRes = colorRes;
    }

    @Override
    public void run() {
        this.checkRunnable.activity.audioStatusImg.setIconColor(this.checkRunnable.activity.getResources().getColor(this.colorRes));
    }
}
