/*
 * Plain holder whose public fields command and items are set by the sender.
 */
package com.selvario.islamkit.common.services;

import java.util.ArrayList;

/**
 * Command for DownloadService: 6 cancels, 7 adds items to the queue.
 */
public class DownloadBatch {
    public int command;
    public ArrayList items;
}
