/*
 * Moves a Bookmark across a Parcel one field at a time, without using any Parcelable code in
 * Bookmark itself. writeToParcel and the Parcel constructor must follow the same sequence: the
 * marker, then text, ayah, surah, modifiedAt and createdAt. Reordering or adding a field on one
 * side only throws every later read out of line.
 */
package com.selvario.islamkit.quran.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcel wrapper for Bookmark. A leading int marks null (-1) or present (1).
 */
public class Bookmark$$Parcelable implements Parcelable, ParcelWrapper<Bookmark> {
  private Bookmark bookmark;

  public static final Parcelable.Creator<Bookmark$$Parcelable> CREATOR = new Parcelable.Creator<Bookmark$$Parcelable>() {
    public Bookmark$$Parcelable createFromParcel(Parcel parcel) {
      return new Bookmark$$Parcelable(parcel);
    }

    public Bookmark$$Parcelable[] newArray(int size) {
      return new Bookmark$$Parcelable[size];
    }
  }
;

  public Bookmark$$Parcelable(Parcel parcel) {
    // Any marker other than -1 is treated as a present bookmark.
    bookmark = parcel.readInt() == -1 ? null : readBookmark(parcel);
  }

  public Bookmark$$Parcelable(Bookmark bookmark) {
    this.bookmark = bookmark;
  }

  @Override
public void writeToParcel(Parcel parcel, int flags) {
    if (bookmark == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeBookmark(bookmark, parcel, flags);
    }
  }

  /**
   * Assigns Bookmark's fields directly, which needs package access to them. The read types and
   * their order match writeBookmark exactly.
   */
  private Bookmark readBookmark(Parcel parcel) {
    Bookmark result = new Bookmark();
    result.text = parcel.readString();
    result.ayah = parcel.readInt();
    result.surah = parcel.readInt();
    result.modifiedAt = parcel.readLong();
    result.createdAt = parcel.readLong();
    return result;
  }

  private void writeBookmark(Bookmark bookmark, Parcel parcel, int flags) {
    parcel.writeString(bookmark.text);
    parcel.writeInt(bookmark.ayah);
    parcel.writeInt(bookmark.surah);
    parcel.writeLong(bookmark.modifiedAt);
    parcel.writeLong(bookmark.createdAt);
  }

  @Override
public int describeContents() {
    return 0;
  }

  @Override
public Bookmark getParcel() {
    return bookmark;
  }
}
