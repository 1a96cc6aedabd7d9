/*
 * Holds one surah's metadata, all fixed at construction, plus an Ayat array attached later through
 * setAyat. Until then getAyat returns null, so callers must handle that case.
 */
package com.selvario.islamkit.quran.pojo;

public class Surah {

	private int number, ayahCount, startPage, orderIndex, revelationType;
	private String nameArabic, nameEnglish;
	private Ayat[] ayat;
	
	public Surah(int number, int ayahCount, int startPage, String nameArabic, String nameEnglish, int revelationType, int orderIndex) {
		this.number = number;
		this.ayahCount = ayahCount;
		this.startPage = startPage;
		this.nameArabic = nameArabic;
		this.nameEnglish = nameEnglish;
		this.revelationType = revelationType;
		this.orderIndex = orderIndex;
		this.ayat = null;
	}

	public int getNumber() {
		return number;
	}

	public int getAyahCount() {
		return ayahCount;
	}

	public String getNameArabic() {
		return nameArabic;
	}
	
	public String getNameEnglish() {
		return nameEnglish;
	}

	public Ayat[] getAyat() {
		return ayat;
	}

	/**
	 * Stores the caller's array reference directly, so later changes to that array show through
	 * getAyat.
	 */
	public void setAyat(Ayat[] ayat) {
		this.ayat = ayat;
	}
	
	
}
