/*
 * Parcelable value that compares by fileName and folderName. Its Parcel form is one string array
 * in the order url, fileName, type, folderName, localPath, which writeToParcel writes and the
 * Parcel constructor reads back in that order.
 */
package com.selvario.islamkit.common.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file for DownloadService to download into folderName, and where it is kept once downloaded.
 */
public class DownloadFile implements Parcelable {

    private String url, fileName, type, folderName, localPath;

    public DownloadFile(String url, String fileName, String type, String folderName, String localPath) {
        this.url = url;
        this.fileName = fileName;
        this.type = type;
        this.folderName = folderName;
        this.localPath = localPath;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Two files are equal when both fileName and folderName match.
     */
    @Override
    public boolean equals(Object obj) {
        // fileName and folderName must be non-null, since equals is called on them.
        return obj instanceof DownloadFile
                && fileName.equals(((DownloadFile) obj).fileName)
                && folderName.equals(((DownloadFile) obj).folderName);
    }

    @Override
    public int hashCode() {
        // Hashes fileName only, which equals always requires to match, so equal files share a
        // hash; files with the same name in two folders collide but stay unequal.
        return fileName.hashCode();
    }

    // ************************************ Parcelable support ************************************

    public static final Parcelable.Creator CREATOR = new DownloadFileCreator();

    public DownloadFile(Parcel src) {
        // Sized 5 to match the array writeToParcel writes; readStringArray needs the two lengths
        // to agree.
        String[] stringData = new String[5];
        src.readStringArray(stringData);
        url = stringData[0];
        fileName = stringData[1];
        type = stringData[2];
        folderName = stringData[3];
        localPath = stringData[4];
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{url, fileName, type, folderName, localPath});
    }
}
