/*
 * Parcelable creator for QuranDownloadFile, assigned to its CREATOR field; both interface methods
 * forward to public helpers that call the Parcel constructor or allocate a null-filled array.
 */
package com.selvario.islamkit.quran.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class QuranDownloadFileCreator implements Parcelable.Creator<QuranDownloadFile> {

	@Override
	public QuranDownloadFile createFromParcel(Parcel source) {
		return createQuranDownloadFile(source);
	}

	@Override
	public QuranDownloadFile[] newArray(int size) {
		return createQuranDownloadFileArray(size);
	}
    
	public QuranDownloadFile createQuranDownloadFile(Parcel parcel) {
		return new QuranDownloadFile(parcel);
	}

	public QuranDownloadFile[] createQuranDownloadFileArray(int size) {
		return new QuranDownloadFile[size];
	}

}
