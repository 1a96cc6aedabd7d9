/*
 * Mutable event whose public fields AudioService fills in before posting.
 */
package com.selvario.islamkit.common.services;

import com.selvario.islamkit.common.pojo.IndexedText;

/**
 * Player state that AudioService posts. stopped is set on stop and on pause; groupId is the group
 * of the sound, soundIndex its index in the list, timesRepeated the number of wraps to the first
 * sound and positionMs the position in ms.
 */
public class TransferState {
    public boolean playing;
    public boolean paused;
    public boolean stopped;
    public boolean fromResources;
    public int soundIndex;
    public int groupId;
    public int timesRepeated;
    /**
     * Defaults to -1 rather than 0, because 0 is the start of a sound.
     */
    public int positionMs = -1;
    public IndexedText item;
}
