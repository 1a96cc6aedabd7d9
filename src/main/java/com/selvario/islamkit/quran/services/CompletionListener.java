/*
 * When a MediaPlayer finishes an ayat, releases that player and asks QuranAudioService to continue
 * from the array and index captured when playAyat attached this listener, chaining one ayat after
 * the next.
 */
package com.selvario.islamkit.quran.services;

import android.media.MediaPlayer;

import com.selvario.islamkit.quran.pojo.Ayat;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final QuranAudioService service;
    final Ayat[] ayats;
    final int index;

    CompletionListener(QuranAudioService service, Ayat[] ayats, int index) {
        this.service = service;
        this.ayats = ayats;
        this.index = index;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        service.releasePlayer();
        service.playNext(ayats, index);
    }
}
