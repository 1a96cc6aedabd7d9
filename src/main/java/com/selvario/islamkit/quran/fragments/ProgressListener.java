package com.selvario.islamkit.quran.fragments;

/**
 * Receives progress updates and completion
 */
public interface ProgressListener {
    /**
     * Values range from 0 to 100.
     */
    void onProgress(int progressPercent);
    /**
     * Both tasks report 100 when they end; only DeleteAudioTask goes on to call onComplete.
     */
    void onComplete();
}
