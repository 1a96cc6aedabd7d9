/*
 * Wraps a PlaylistItem for passing through a Parcel, writing a marker and then the item's fields
 * directly. The field sequence ayatEnd, createdAt, ayatStart, repeatCount is the same one
 * Playlist$$Parcelable uses for each item, and both methods here must keep it.
 */
package com.selvario.islamkit.quran.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PlaylistItem$$Parcelable implements Parcelable, ParcelWrapper<PlaylistItem> {
  private PlaylistItem playlistItem;

  public static final Parcelable.Creator<PlaylistItem$$Parcelable> CREATOR = new Parcelable.Creator<PlaylistItem$$Parcelable>() {
    @Override
	public PlaylistItem$$Parcelable createFromParcel(Parcel parcel) {
      return new PlaylistItem$$Parcelable(parcel);
    }

    @Override
	public PlaylistItem$$Parcelable[] newArray(int size) {
      return new PlaylistItem$$Parcelable[size];
    }
  }
;

  public PlaylistItem$$Parcelable(Parcel parcel) {
    // -1 stands for a wrapped null, and anything else means the fields follow.
    this.playlistItem = parcel.readInt() == -1 ? null : readPlaylistItem(parcel);
  }

  public PlaylistItem$$Parcelable(PlaylistItem playlistItem) {
    this.playlistItem = playlistItem;
  }

  @Override
public void writeToParcel(Parcel parcel, int flags) {
    if (playlistItem == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writePlaylistItem(playlistItem, parcel, flags);
    }
  }

  private PlaylistItem readPlaylistItem(Parcel parcel) {
    PlaylistItem item = new PlaylistItem();
    // Each Ayat is read through its own creator, found with this class loader, and an Ayat written
    // as null comes back null.
    item.ayatEnd = ((Ayat) parcel.readParcelable((com.selvario.islamkit.quran.pojo.PlaylistItem$$Parcelable.class.getClassLoader())));
    item.createdAt = parcel.readLong();
    item.ayatStart = ((Ayat) parcel.readParcelable((com.selvario.islamkit.quran.pojo.PlaylistItem$$Parcelable.class.getClassLoader())));
    item.repeatCount = parcel.readInt();
    return item;
  }

  private void writePlaylistItem(PlaylistItem playlistItem, Parcel parcel, int flags) {
    // The order must match readPlaylistItem field for field. Swapping the two Ayat writes would
    // silently swap start and end.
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
public PlaylistItem getParcel() {
    return playlistItem;
  }
}
