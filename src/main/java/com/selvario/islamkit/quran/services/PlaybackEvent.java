/*
 * Carries a playback command to QuranAudioService.onEvent, where type chooses the action: 1 loads
 * ayats, 2 starts, 3 pauses, 4 stops, 5 loads a repeated range, 6 loads a playlist, 7 goes to the
 * next ayat and 8 to the previous one.
 */
package com.selvario.islamkit.quran.services;

import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Playlist;

public class PlaybackEvent {
    public Ayat[] ayats;
    public Playlist playlist;
    public int type;
    /**
     * Only type 5 reads repeatCount and position; other constructors leave both at 0.
     */
    public int repeatCount, position; // used when there are ayats & type == 5

    public PlaybackEvent(int type) {
        this.type = type;
        this.playlist = null;
    }

    public PlaybackEvent(int type, Playlist playlist) {
        this.type = type;
        this.playlist = playlist;
    }

    public PlaybackEvent(int type, Ayat[] ayats) {
        this.type = type;
        this.ayats = ayats;
    }

    /**
     * repeatCount goes to playRange, and position goes to state.startPosition.
     */
    public PlaybackEvent(int type, Ayat[] ayats, int repeatCount, int position) {
        this.type = type;
        this.ayats = ayats;
        this.repeatCount = repeatCount;
        this.position = position;
    }
}
