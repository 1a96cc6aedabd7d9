package com.selvario.islamkit.common.services;

import com.selvario.islamkit.common.pojo.IndexedText;

/**
 * Command that AudioService obeys: id 1 loads, 2 starts, 3 pauses, 4 stops, 7 goes next, 8 goes
 * previous and 9 reports the position. groupId tells which module the sound belongs to.
 */
public class DownloadItem {
    public int id;
    public int groupId;
    /**
     * Raw resource ids to play; null when the sounds are file paths.
     */
    public int[] ids;
    /**
     * File paths to play.
     */
    public String[] titles;
    public int order;
    /**
     * Position to seek to in ms, -1 when none.
     */
    public double progress = -1;
    /**
     * How many times the list is played.
     */
    public int limit = 1;
    public IndexedText category;

    public DownloadItem(int id) {
        this.id = id;
    }

    public DownloadItem(int groupId, int id, int rawResId, IndexedText category) {
        this.groupId = groupId;
        this.id = id;
        this.ids = new int[]{rawResId};
        this.category = category;
    }

    public DownloadItem(int groupId, int id, String path, IndexedText category) {
        this.groupId = groupId;
        this.id = id;
        this.titles = new String[]{path};
        this.category = category;
    }

    public DownloadItem(int groupId, int id, String path, double seekMs, IndexedText category) {
        this(groupId, id, path, category);
        this.progress = seekMs;
    }
}
