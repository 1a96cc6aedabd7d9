/*
 * Parcelable creator for PlaylistItem$$Parcelable; createFromParcel and newArray forward to public
 * helpers that call the Parcel constructor or allocate a null-filled array of the requested size,
 * usable directly as well.
 */
package com.selvario.islamkit.quran.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlaylistItemCreator
    implements Parcelable.Creator<PlaylistItem$$Parcelable> {

  @Override
  public PlaylistItem$$Parcelable createFromParcel(Parcel parcel) {
    return createPlaylistItem(parcel);
  }

  @Override
  public PlaylistItem$$Parcelable[] newArray(int size) {
    return createPlaylistItemArray(size);
  }
    
  public PlaylistItem$$Parcelable createPlaylistItem(Parcel parcel) {
    return new PlaylistItem$$Parcelable(parcel);
  }

  public PlaylistItem$$Parcelable[] createPlaylistItemArray(int size) {
    return new PlaylistItem$$Parcelable[size];
  }

}
