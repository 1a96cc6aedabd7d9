/*
 * Parcelable creator that rebuilds DownloadFile objects through their Parcel constructor and
 * allocates typed arrays for unparceled lists.
 */
package com.selvario.islamkit.common.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadFileCreator implements Parcelable.Creator<DownloadFile> {
    @Override
    public DownloadFile createFromParcel(Parcel in) {
        return new DownloadFile(in);
    }

    @Override
    public DownloadFile[] newArray(int size) {
        return new DownloadFile[size];
    }
}
