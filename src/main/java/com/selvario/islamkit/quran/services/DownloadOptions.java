package com.selvario.islamkit.quran.services;

public class DownloadOptions {
    final QuranDownloadService2 service;
    private int status;
    private boolean active;
    private boolean noNetwork;
    private boolean noWifi;

    /**
     * Starts with noNetwork and noWifi set to false.
     */
    public DownloadOptions(QuranDownloadService2 service, int status, boolean active) {
        this.service = service;
        this.status = status;
        this.active = active;
        this.noWifi = false;
        this.noNetwork = false;
    }

    /**
     * Runs the three-argument constructor first, then overrides noNetwork and noWifi, so the
     * values passed here win.
     */
    public DownloadOptions(QuranDownloadService2 service, int status, boolean active, boolean noNetwork, boolean noWifi) {
        this(service, status, active);
        this.noNetwork = noNetwork;
        this.noWifi = noWifi;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isNetworkMissing() {
        return this.noNetwork;
    }

    public boolean isWifiMissing() {
        return this.noWifi;
    }
}
