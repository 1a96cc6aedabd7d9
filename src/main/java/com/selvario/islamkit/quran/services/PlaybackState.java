package com.selvario.islamkit.quran.services;

public class PlaybackState {
    public boolean isPlaying;
    public boolean isRepeating = false;
    public int startPosition = 0;
    public int sura;
    public int ayat;
    public String rangeEnd;
    public String rangeStart;
    public int repeatPass = -1;
    public int repeatTimes;
    public int currentIndex;
    public boolean isPaused = false;
    public boolean isEnded;

    /**
     * sura and ayat start at 0, while repeatPass, repeatTimes and currentIndex start at -1;
     * repeatTimes and currentIndex would otherwise keep the field default 0.
     */
    public PlaybackState() {
        this.isPlaying = false;
        this.isPaused = false;
        this.sura = 0;
        this.ayat = 0;
        this.repeatPass = -1;
        this.repeatTimes = -1;
        this.currentIndex = -1;
    }

    @Override
    public String toString() {
        return "sura=" + this.sura + " ayat=" + this.ayat + " isPlaying=" + this.isPlaying + " isPaused=" + this.isPaused;
    }
}
