package com.selvario.islamkit.common.services;

import com.selvario.islamkit.common.pojo.DownloadFile;

/**
 * Posted by DownloadService once the file at index (from zero) of total is downloaded.
 */
public class DownloadProgress {
    final DownloadService service;
    private int total;
    private int index;
    private DownloadFile file;

    public DownloadProgress(DownloadService service, int total, int index, DownloadFile file) {
        this.service = service;
        this.total = total;
        this.index = index;
        this.file = file;
    }

    public int getPercent() {
        return (index + 1) * 100 / total;
    }
}
