/*
 * Describes one Quran audio download from a URL: the constructor derives a file name and a folder
 * from the URL's last two path segments, possibly rewriting the URL first. Surah and ayah numbers
 * are parsed later from the name's leading digits. Equality rests on name and folder, and the
 * three strings cross a Parcel as one array in fixed order.
 */
package com.selvario.islamkit.quran.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * POJO to store information required for download
 * of a Quran audio file.
 */

public class QuranDownloadFile implements Parcelable {

	private String url, fileName, folder;

	public QuranDownloadFile(String url) {
		this.url = url;
		// buildFileName runs first because it may rewrite url; extractFolder then reads the
		// rewritten url, whose directory part is unchanged.
		this.fileName = buildFileName();
		this.folder = extractFolder();
	}

	public String getUrl() {
		return url;
	}
	
	public String getFileName() {
		return fileName;
	}

	public String getFolder() {
		return folder;
	}

	/**
	 * A url ending in 000.mp3 is rewritten to point at 001001.mp3 and the
	 * original file name is kept as the name. <br>
	 * Otherwise the name is the last path segment of the url.
	 */
	private String buildFileName() {
		extractSurahDigits(url);
		
		String originalFileName = new File(url).getName();
		boolean rewritten = false;
		if (url.endsWith("000.mp3")) {
			int index = url.lastIndexOf("/");
			url = url.substring(0, index + 1) + "001001.mp3";
			rewritten = true;
		}
		return rewritten ? originalFileName : stripPath(url);
	}
	
	private String extractFolder() {
		String[] urlParts = url.split("/");
		if (urlParts.length > 1) {
			return urlParts[urlParts.length - 2];
		}
		return "";
	}

	private String stripPath(String src) {
		return src != null ? src.substring(src.lastIndexOf('/') + 1, src.length()) : src;
	}

	private String extractSurahDigits(String src) {
		return src != null ? src.substring(src.lastIndexOf('/') + 1, src.length()).substring(0, 3) : src;
	}
	
	private String extractAyahDigits(String src) {
		return src != null ? src.substring(src.lastIndexOf('/') + 1, src.length()).substring(3, 6) : src;
	}
	
	/**
	 * Example: 002045.mp3 gives 2; a name shorter than three characters or non-numeric gives 0,
	 * since every exception is swallowed.
	 */
	public int getSurahNumber() {
		int number = 0;
		try {
			number = Integer.parseInt(extractSurahDigits(fileName));
		}
		catch (Exception e) {	
		}
		return number;
	}
	
	/**
	 * Takes characters 3 to 5 of the name, so 002045.mp3 gives 45; names shorter than six
	 * characters give 0.
	 */
	public int getAyahNumber() {
		int number = 0;
		try {
			number = Integer.parseInt(extractAyahDigits(fileName));
		}
		catch (Exception e) {	
		}
		return number;
	}
	
	@Override
	public boolean equals(Object obj) {
		// The url is left out, so a rewritten and an unrewritten URL with equal name and folder
		// compare equal; hashCode uses only fileName, which equal objects share.
		return obj != null && obj instanceof QuranDownloadFile
				? fileName.equals(((QuranDownloadFile) obj).fileName)
				&& folder.equals(((QuranDownloadFile) obj).folder) : false;
	}

	@Override
	public int hashCode() {
		return fileName.hashCode();
	}

	@Override
	public String toString() {
		return "QuranDownloadFile" + " url = " + url;
	}

	// ************************************ Parcelable support ************************************

	public static final Parcelable.Creator CREATOR = new QuranDownloadFileCreator();

	/**
	 * Reads the array in writeToParcel's order: url, file name, folder; the preallocated length
	 * must match the written length or readStringArray throws.
	 */
	public QuranDownloadFile(Parcel src) {
		String[] stringData = new String[3];
		src.readStringArray(stringData);
		url = stringData[0];
		fileName = stringData[1];
		folder = stringData[2];
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringArray(new String[]{url, fileName, folder});
	}
}
