/*
 * Mutable message for AudioService; each sound constructor fills either rawResIds or paths with
 * one element and leaves the other null.
 */
package com.selvario.islamkit.common.services;

import com.selvario.islamkit.common.pojo.IndexedText;

/**
 * Command that AudioService obeys: 1 loads, 2 starts, 3 pauses, 4 stops, 7 goes next, 8 goes
 * previous and 9 reports the position. groupId tells which module the sound belongs to.
 */
public class DownloadItem {
    public int command;
    public int groupId;
    /**
     * Raw resource ids to play; null when the sounds are file paths.
     */
    public int[] rawResIds;
    /**
     * File paths to play.
     */
    public String[] paths;
    /**
     * Index in rawResIds or paths to start from; 0 unless set.
     */
    public int startIndex;
    /**
     * Position to seek to in ms, -1 when none.
     */
    public double seekMs = -1;
    /**
     * How many times the list is played.
     */
    public int playCount = 1;
    public IndexedText item;

    /**
     * Command-only form: groupId 0, no sounds, startIndex 0, seekMs -1 and playCount 1.
     */
    public DownloadItem(int command) {
        this.command = command;
    }

    public DownloadItem(int groupId, int command, int rawResId, IndexedText item) {
        this.groupId = groupId;
        this.command = command;
        this.rawResIds = new int[]{rawResId};
        this.item = item;
    }

    public DownloadItem(int groupId, int command, String path, IndexedText item) {
        this.groupId = groupId;
        this.command = command;
        this.paths = new String[]{path};
        this.item = item;
    }

    public DownloadItem(int groupId, int command, String path, double seekMs, IndexedText item) {
        // Same as the path form, then sets seekMs; for example, 1500 starts 1.5 s in.
        this(groupId, command, path, item);
        this.seekMs = seekMs;
    }
}
