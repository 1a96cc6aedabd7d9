package com.selvario.islamkit.quran.services;

import java.util.ArrayList;

/**
 * Bare holder: count is a separate field and nothing here keeps it in step with items.
 */
public class DownloadQueue {
    public ArrayList items;
    public int count;
}
