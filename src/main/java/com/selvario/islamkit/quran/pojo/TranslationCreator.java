/*
 * Parcelable creator for Translation$$Parcelable; createFromParcel and newArray forward to public
 * helpers that call the Parcel constructor or allocate an array of the given size whose slots
 * start null.
 */
package com.selvario.islamkit.quran.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public final class TranslationCreator
    implements Parcelable.Creator<Translation$$Parcelable> {

  @Override
  public Translation$$Parcelable createFromParcel(Parcel parcel) {
    return createTranslation(parcel);
  }

  @Override
  public Translation$$Parcelable[] newArray(int size) {
    return createTranslationArray(size);
  }
    
  public Translation$$Parcelable createTranslation(Parcel parcel) {
    return new Translation$$Parcelable(parcel);
  }

  public Translation$$Parcelable[] createTranslationArray(int size) {
    return new Translation$$Parcelable[size];
  }

}
