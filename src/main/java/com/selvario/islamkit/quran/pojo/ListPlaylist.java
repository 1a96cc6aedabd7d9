/*
 * Holds an ordered list of Playlist objects, which the JSON mapper fills and reads through
 * getPlaylists and setPlaylists. Reads and removals by position return null instead of throwing
 * when the list is null or the index is past its end.
 */
package com.selvario.islamkit.quran.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject
public class ListPlaylist {
    @JsonField
    ArrayList<Playlist> playlists;

    public ListPlaylist()
    {
        playlists = new ArrayList<>(1);
    }

    public ListPlaylist(Playlist... p_playlists)
    {
        // Copies the varargs into a new list sized to fit, so later changes to the array don't
        // reach it.
        playlists = new ArrayList<>(p_playlists.length);
        for(Playlist p : p_playlists)
        {
            playlists.add(p);
        }
    }

    public ArrayList getPlaylists() {
        return playlists;
    }

    public void setPlaylists(ArrayList playlists) {
        this.playlists = playlists;
    }

    public void addPlaylist(Playlist p)
    {
        playlists.add(p);
    }

    public Playlist getPlaylistAt(int pos)
    {
        if(playlists != null)
        {
            // With 3 playlists, pos 3 fails this check and the method returns null.
            if(playlists.size() > pos)
            {
                return playlists.get(pos);
            }
        }
        return null;
    }

    public Playlist removePlaylistAt(int pos)
    {
        if(playlists != null)
        {
            if(playlists.size() > pos)
            {
                return playlists.remove(pos);
            }
        }
        return null;
    }
}
