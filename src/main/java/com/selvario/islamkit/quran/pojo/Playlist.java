/*
 * Holds an ordered list of PlaylistItem entries with a title, color, note and creation and
 * modification timestamps, and steps through the list with a cursor kept in currentIndex.
 * getCurrentItem and nextItem read and advance that cursor. moveItem and addItem reorder or extend
 * the list without touching the cursor or the timestamps. The JSON mapper fills the list under the
 * key "playlist" and skips currentIndex, while the Parcel form keeps it.
 */
package com.selvario.islamkit.quran.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject
public class Playlist
{
    @JsonField
    String title;
    @JsonField
    int color;
    @JsonField
    String note;
    @JsonField
    ArrayList items;

    int currentIndex;
    @JsonField
    long dateModified;
    @JsonField
    long dateCreated;

    public Playlist()
    {
        items = new ArrayList(10);
        currentIndex = 0;
        // Both timestamps start at the same instant, in milliseconds since the epoch.
        dateModified = dateCreated = System.currentTimeMillis();
    }

    public Playlist(PlaylistItem... pitems)
    {
        this();
        for(PlaylistItem pitem : pitems)
            items.add(pitem);
    }

    public PlaylistItem getItem(int pos)
    {
        return (PlaylistItem)items.get(pos);
    }

    public ArrayList getItems()
    {
        return items;
    }

    public PlaylistItem getCurrentItem()
    {
        // Needs a non-empty list, since an empty one throws IndexOutOfBoundsException.
        return (PlaylistItem)items.get(currentIndex);
    }

    public PlaylistItem nextItem()
    {
        // Advances only while a later item exists. With 3 items and currentIndex 1, it moves to 2
        // and returns that item; at 2, it returns null and the cursor stays where it is.
        if(currentIndex < items.size()-1)
            return (PlaylistItem)items.get(++currentIndex);
        else
            return null;
    }

    public void moveItem(int pos1, int pos2)
    {
        if(pos1 == pos2)
            return;

        // Removes first and then inserts, so pos2 indexes the shortened list: [A, B, C] with
        // moveItem(0, 2) gives [B, C, A].
        PlaylistItem pi = (PlaylistItem)items.remove(pos1);
        items.add(pos2, pi);
    }

    public int addItem(PlaylistItem pitem)
    {
        int sz = items.size();
        // Appends the item and returns the index it landed at, which is the old size.
        items.add(sz, pitem);
        return sz;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public long getDateModified() {
        return dateModified;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }
}
