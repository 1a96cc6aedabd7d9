/*
 * Parcelable creator for Bookmark$$Parcelable; the two interface methods forward to public
 * helpers, so the same rebuild path from a Parcel can also be called directly, and newArray
 * returns null-filled arrays.
 */
package com.selvario.islamkit.quran.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public final class BookmarkCreator
    implements Parcelable.Creator<Bookmark$$Parcelable> {

  @Override
  public Bookmark$$Parcelable createFromParcel(Parcel parcel) {
    return createBookmark(parcel);
  }

  @Override
  public Bookmark$$Parcelable[] newArray(int size) {
    return createBookmarkArray(size);
  }
    
  public Bookmark$$Parcelable createBookmark(Parcel parcel) {
    return new Bookmark$$Parcelable(parcel);
  }

  public Bookmark$$Parcelable[] createBookmarkArray(int size) {
    return new Bookmark$$Parcelable[size];
  }

}
