/*
 * Flattens a Playlist and its items into a Parcel and rebuilds them, writing each field directly
 * rather than going through the JSON form. Unlike the JSON form, the Parcel keeps currentIndex and
 * each item's createdAt, and it keeps null entries in the item list. Reads must mirror writes
 * exactly: marker, note, dateCreated, item count or -1, each item with its own marker, color,
 * dateModified, title, then currentIndex.
 */
package com.selvario.islamkit.quran.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Playlist$$Parcelable implements Parcelable, ParcelWrapper<Playlist> {
  private Playlist playlist;

  public static final Parcelable.Creator<Playlist$$Parcelable> CREATOR = new Parcelable.Creator<Playlist$$Parcelable>() {
    public Playlist$$Parcelable createFromParcel(Parcel parcel) {
      return new Playlist$$Parcelable(parcel);
    }

    public Playlist$$Parcelable[] newArray(int size) {
      return new Playlist$$Parcelable[size];
    }
  }
;

  public Playlist$$Parcelable(Parcel parcel) {
    // -1 means the wrapped playlist was null, and any other value means its fields follow.
    playlist = parcel.readInt() == -1 ? null : readPlaylist(parcel);
  }

  public Playlist$$Parcelable(Playlist playlist) {
    this.playlist = playlist;
  }

  @Override
public void writeToParcel(Parcel parcel, int flags) {
    if (playlist == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writePlaylist(playlist, parcel, flags);
    }
  }

  private Playlist readPlaylist(Parcel parcel) {
    // Starts from the no-argument constructor, but every field it sets is then overwritten from
    // the Parcel.
    Playlist result = new Playlist();
    result.note = parcel.readString();
    result.dateCreated = parcel.readLong();
    ArrayList list;
    int count = parcel.readInt();
    // A negative count stands for a null list, which is distinct from an empty list with count 0.
    // For example, two items where the second is null are written as 2, 1, the first item's
    // fields, -1.
    if (count < 0) {
      list = null;
    } else {
      list = new ArrayList<com.selvario.islamkit.quran.pojo.PlaylistItem>();
      for (int i = 0; i < count; i++) {
        com.selvario.islamkit.quran.pojo.PlaylistItem item;
        // Each item has its own marker, and -1 restores a null entry so positions stay unchanged.
        item = parcel.readInt() == -1 ? null : readPlaylistItem(parcel);
        list.add(item);
      }
    }
    result.items = list;
    result.color = parcel.readInt();
    result.dateModified = parcel.readLong();
    result.title = parcel.readString();
    result.currentIndex = parcel.readInt();
    return result;
  }

  /**
   * Uses the same layout as the item body in PlaylistItem$$Parcelable: ayatEnd, createdAt,
   * ayatStart, repeatCount. The Ayat values go through Ayat's own Parcelable code, and a null Ayat
   * reads back as null.
   */
  private PlaylistItem readPlaylistItem(Parcel parcel) {
    PlaylistItem item = new PlaylistItem();
    item.ayatEnd = ((Ayat)parcel.readParcelable(Playlist$$Parcelable.class.getClassLoader()));
    item.createdAt = parcel.readLong();
    item.ayatStart = ((Ayat)parcel.readParcelable(Playlist$$Parcelable.class.getClassLoader()));
    item.repeatCount = parcel.readInt();
    return item;
  }

  private void writePlaylist(Playlist playlist, Parcel parcel, int flags) {
    parcel.writeString(playlist.note);
    parcel.writeLong(playlist.dateCreated);
    if (playlist.items == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(playlist.items.size());
      // The cast expects items to hold only PlaylistItem instances, and any other element fails
      // here with a ClassCastException.
      for (com.selvario.islamkit.quran.pojo.PlaylistItem playlistItem : (ArrayList<com.selvario.islamkit.quran.pojo.PlaylistItem>) playlist.items) {
        if (playlistItem == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          writePlaylistItem(playlistItem, parcel, flags);
        }
      }
    }
    parcel.writeInt(playlist.color);
    parcel.writeLong(playlist.dateModified);
    parcel.writeString(playlist.title);
    // currentIndex is written last, matching the final read in readPlaylist.
    parcel.writeInt(playlist.currentIndex);
  }

  private void writePlaylistItem(PlaylistItem playlistItem, Parcel parcel, int flags) {
    parcel.writeParcelable(playlistItem.ayatEnd, flags);
    parcel.writeLong(playlistItem.createdAt);
    parcel.writeParcelable(playlistItem.ayatStart, flags);
    parcel.writeInt(playlistItem.repeatCount);
  }

  @Override
public int describeContents() {
    return 0;
  }

  @Override
public Playlist getParcel() {
    return playlist;
  }
}
