/*
 * Immutable status event; both flags stay false when the three-argument constructor is used.
 */
package com.selvario.islamkit.common.services;

/**
 * Download status that DownloadService posts: active while it downloads, and whether the network
 * or Wi-Fi was missing. The service and the status code are read by nothing, so they are not kept.
 */
public class DownloadTask {
    private boolean active;
    private boolean noNetwork;
    private boolean noWifi;

    public DownloadTask(DownloadService service, int status, boolean active) {
        this.active = active;
    }

    /**
     * Chains to the short form to set active, then sets the two flags.
     */
    public DownloadTask(DownloadService service, int status, boolean active, boolean noNetwork, boolean noWifi) {
        this(service, status, active);
        this.noNetwork = noNetwork;
        this.noWifi = noWifi;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isNoNetwork() {
        return noNetwork;
    }

    public boolean isNoWifi() {
        return noWifi;
    }
}
