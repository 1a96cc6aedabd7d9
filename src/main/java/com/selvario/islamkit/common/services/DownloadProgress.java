/*
 * Immutable progress event that holds only the two counts.
 */
package com.selvario.islamkit.common.services;

import com.selvario.islamkit.common.pojo.DownloadFile;

/**
 * Posted by DownloadService once the file at index (from zero) of total is downloaded. Only the
 * percentage is read, so the service and the file are not kept.
 */
public class DownloadProgress {
    private int total;
    private int index;

    public DownloadProgress(DownloadService service, int total, int index, DownloadFile file) {
        this.total = total;
        this.index = index;
    }

    public int getPercent() {
        // Integer math that needs total above 0: index 2 of 5 gives 3 * 100 / 5 = 60, and index 0
        // of 3 gives 33.
        return (index + 1) * 100 / total;
    }
}
