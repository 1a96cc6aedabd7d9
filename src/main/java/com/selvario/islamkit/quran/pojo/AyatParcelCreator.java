/*
 * Parcelable creator for Ayat$$Parcelable: createFromParcel and newArray forward to public
 * helpers, which call the Parcel constructor or allocate an array of the requested size whose
 * slots start null.
 */
package com.selvario.islamkit.quran.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public final class AyatParcelCreator
    implements Parcelable.Creator<Ayat$$Parcelable> {

  @Override
  public Ayat$$Parcelable createFromParcel(Parcel parcel) {
    return createAyat(parcel);
  }

  @Override
  public Ayat$$Parcelable[] newArray(int size) {
    return createAyatArray(size);
  }
    
  public Ayat$$Parcelable createAyat(Parcel parcel) {
    return new Ayat$$Parcelable(parcel);
  }

  public Ayat$$Parcelable[] createAyatArray(int size) {
    return new Ayat$$Parcelable[size];
  }

}
