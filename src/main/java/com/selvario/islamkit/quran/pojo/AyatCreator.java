/*
 * Android Parcelable creator for Ayat: each interface method forwards to a public helper that
 * calls Ayat's Parcel constructor or allocates an empty array.
 */
package com.selvario.islamkit.quran.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class AyatCreator implements Parcelable.Creator<Ayat> {
	
	@Override
	public Ayat createFromParcel(Parcel source) {
		return createAyat(source);
	}

	@Override
	public Ayat[] newArray(int size) {
		return createAyatArray(size);
	}
    
	public Ayat createAyat(Parcel parcel) {
		return new Ayat(parcel);
	}

	public Ayat[] createAyatArray(int size) {
		return new Ayat[size];
	}

}
