package com.selvario.islamkit.common.services;

import java.util.ArrayList;

/**
 * Command for DownloadService: count 6 cancels, 7 adds items to the queue.
 */
public class DownloadBatch {
    public int count;
    public ArrayList items;
}
