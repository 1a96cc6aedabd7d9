package com.selvario.islamkit.common.services;

import android.media.MediaPlayer;

// SoundCompletionListener class
class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    final AudioService service;

    SoundCompletionListener(AudioService service) {
        this.service = service;
    }

    /**
     * Releases the finished player before playNext prepares the following sound.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // we get called back when sound is finished
        service.releasePlayer();
        service.playNext();
    }
}
