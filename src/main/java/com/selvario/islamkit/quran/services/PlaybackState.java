package com.selvario.islamkit.quran.services;

public class PlaybackState {
    public boolean isPlaying;
    public boolean isRepeating = false;
    public int repeatCount = 0;
    public int sura;
    public int ayat;
    public String reciterUrl;
    public String reciterName;
    public int playlistId = -1;
    public int startAyat;
    public int endAyat;
    public boolean isPaused = false;
    public boolean isDownloading;

    /**
     * sura and ayat start at 0, while playlistId, startAyat and endAyat start at -1; startAyat and
     * endAyat would otherwise keep the field default 0.
     */
    public PlaybackState() {
        this.isPlaying = false;
        this.isPaused = false;
        this.sura = 0;
        this.ayat = 0;
        this.playlistId = -1;
        this.startAyat = -1;
        this.endAyat = -1;
    }

    @Override
    public String toString() {
        return "sura=" + this.sura + " ayat=" + this.ayat + " isPlaying=" + this.isPlaying + " isPaused=" + this.isPaused;
    }
}
