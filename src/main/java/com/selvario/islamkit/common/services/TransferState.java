package com.selvario.islamkit.common.services;

import com.selvario.islamkit.common.pojo.IndexedText;

/**
 * Player state that AudioService posts. cancelled means playing and loading means stopped;
 * selectedIndex is the group of the sound, retryCount its index in the list, endIndex the number
 * of wraps to the first sound and startIndex the position in ms.
 */
public class TransferState {
    public boolean cancelled;
    public boolean paused;
    public boolean loading;
    public boolean visible;
    public int retryCount;
    public int selectedIndex;
    public int endIndex;
    public int startIndex = -1;
    public IndexedText item;
}
