/*
 * Describes a range of verses from ayatStart to ayatEnd, together with a repeat count and a
 * creation time in milliseconds. repeatCount and the two Ayat ends go into the JSON, while
 * createdAt is kept only in the Parcel form.
 */
package com.selvario.islamkit.quran.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PlaylistItem {

    @JsonField
    Ayat ayatStart;
    @JsonField
    Ayat ayatEnd;
    @JsonField
    int repeatCount;

    long createdAt;

    /**
     * Leaves every field at its default: null ends, repeatCount 0 and createdAt 0.
     */
    public PlaylistItem()
    {

    }

    public PlaylistItem(Ayat start, Ayat end, int repeat)
    {
        this.ayatStart = start;
        this.ayatEnd = end;
        this.repeatCount = repeat;
        // createdAt is set once here, and no method in this class changes it afterwards.
        this.createdAt = System.currentTimeMillis();
    }
    public Ayat getAyatStart() {
        return ayatStart;
    }

    public Ayat getAyatEnd() {
        return ayatEnd;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
