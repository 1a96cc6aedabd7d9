/*
 * Holds one download progress snapshot for a reciter's sura and ayat. The percentage is cached
 * once at construction, and the getters only read stored values.
 */
package com.selvario.islamkit.quran.services;

import com.selvario.islamkit.quran.pojo.Reciter;

public class DownloadProgress {
    final QuranDownloadService2 service;
    private int percent;
    private int total;
    private int current;
    private Reciter reciter;
    private int sura;
    private int ayat;

    public DownloadProgress(QuranDownloadService2 service, int total, int current, int sura, int ayat, Reciter reciter) {
        this.service = service;
        this.total = total;
        this.current = current;
        // Runs after total and current are set, because computePercent reads both.
        this.percent = computePercent();
        this.sura = sura;
        this.ayat = ayat;
        this.reciter = reciter;
    }

    public int computePercent() {
        // Treats current as zero-based: current 4 of total 10 gives (4+1)*100/10 = 50. Integer
        // division truncates, and a total of 0 throws ArithmeticException.
        return (current + 1) * 100 / (total);
    }

    public int getPercent() {
        return percent;
    }

    public int getSura() {
        return sura;
    }

    public int getAyat() {
        return ayat;
    }

    public Reciter getReciter() {
        return reciter;
    }
}
