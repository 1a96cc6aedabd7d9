/*
 * Parcelable creator for Playlist$$Parcelable; the interface methods forward to public helpers
 * that call the Parcel constructor or allocate a null-filled array, so both paths can also be
 * called directly.
 */
package com.selvario.islamkit.quran.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlaylistCreator
    implements Parcelable.Creator<Playlist$$Parcelable> {

  @Override
  public Playlist$$Parcelable createFromParcel(Parcel parcel) {
    return createPlaylist(parcel);
  }

  @Override
  public Playlist$$Parcelable[] newArray(int size) {
    return createPlaylistArray(size);
  }
    
  public Playlist$$Parcelable createPlaylist(Parcel parcel) {
    return new Playlist$$Parcelable(parcel);
  }

  public Playlist$$Parcelable[] createPlaylistArray(int size) {
    return new Playlist$$Parcelable[size];
  }

}
