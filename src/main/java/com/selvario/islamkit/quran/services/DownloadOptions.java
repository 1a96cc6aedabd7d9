package com.selvario.islamkit.quran.services;

public class DownloadOptions {
    final QuranDownloadService2 service;
    private int sura;
    private boolean autoStart;
    private boolean wifiOnly;
    private boolean cancelled;

    /**
     * Starts with wifiOnly and cancelled set to false.
     */
    public DownloadOptions(QuranDownloadService2 service, int sura, boolean autoStart) {
        this.service = service;
        this.sura = sura;
        this.autoStart = autoStart;
        this.autoStart = autoStart;
        this.cancelled = false;
        this.wifiOnly = false;
    }

    /**
     * Runs the three-argument constructor first, then overrides wifiOnly and cancelled, so the
     * values passed here win.
     */
    public DownloadOptions(QuranDownloadService2 service, int sura, boolean autoStart, boolean wifiOnly, boolean cancelled) {
        this(service, sura, autoStart);
        this.wifiOnly = wifiOnly;
        this.cancelled = cancelled;
    }

    public boolean isAutoStart() {
        return this.autoStart;
    }

    public boolean isWifiOnly() {
        return this.wifiOnly;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }
}
