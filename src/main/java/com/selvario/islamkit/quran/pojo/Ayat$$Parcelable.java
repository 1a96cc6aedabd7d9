/*
 * Wraps an Ayat to meet Parceler's ParcelWrapper contract, leaving the actual bytes to Ayat's own
 * writeToParcel and creator through writeParcelable and readParcelable.
 */
package com.selvario.islamkit.quran.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Ayat$$Parcelable implements Parcelable, ParcelWrapper<Ayat> {
  private Ayat ayat;

  public static final Parcelable.Creator<Ayat$$Parcelable> CREATOR = new Parcelable.Creator<Ayat$$Parcelable>() {
    @Override
	public Ayat$$Parcelable createFromParcel(Parcel parcel) {
      return new Ayat$$Parcelable(parcel);
    }

    @Override
	public Ayat$$Parcelable[] newArray(int size) {
      return new Ayat$$Parcelable[size];
    }
  }
;

  public Ayat$$Parcelable(Parcel parcel) {
    // The class loader lets readParcelable find Ayat's creator, and a null written on the other
    // side comes back as null.
    this.ayat = ((Ayat) parcel.readParcelable((com.selvario.islamkit.quran.pojo.Ayat$$Parcelable.class.getClassLoader())));
  }

  public Ayat$$Parcelable(Ayat ayat) {
    this.ayat = ayat;
  }

  @Override
public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeParcelable(ayat, flags);
  }

  @Override
public int describeContents() {
    // Nothing here writes file descriptors, so there are no content flags to report.
    return 0;
  }

  @Override
public Ayat getParcel() {
    return ayat;
  }
}
