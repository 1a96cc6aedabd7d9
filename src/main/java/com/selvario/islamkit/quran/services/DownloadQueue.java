package com.selvario.islamkit.quran.services;

import java.util.ArrayList;

/**
 * Command for QuranDownloadService2: 6 cancels, 7 adds items to the queue.
 */
public class DownloadQueue {
    public ArrayList items;
    public int command;
}
