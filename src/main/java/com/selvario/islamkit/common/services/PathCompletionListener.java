package com.selvario.islamkit.common.services;

import android.media.MediaPlayer;

// PathCompletionListener class
class PathCompletionListener implements MediaPlayer.OnCompletionListener{

    final AudioService service;

    PathCompletionListener(AudioService service) {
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
