/*
 * Plain data holder for a bookmark: surah and ayah numbers, note text, and creation and
 * modification times in System.currentTimeMillis milliseconds. The short constructors stamp both
 * times with now, while the five-argument one and the copy constructor take them as given. Text is
 * trimmed when a bookmark is built but not by setText. Three compare methods return -1, 0 or 1 for
 * sorting by position, by creation time or by modification time, and none of them checks for a
 * null argument.
 */
package com.selvario.islamkit.quran.pojo;

/**
 * A bookmarked ayah with its note text and creation and modification times.
 * 
 */

public class Bookmark {

	int surah, ayah;
	long modifiedAt, createdAt;
	String text;
	
	/**
	 * Leaves surah, ayah and both times at 0 and text null.
	 */
	public Bookmark() {
		
	}
	
	public Bookmark(Bookmark src) {
		// The copy keeps the original timestamps instead of taking the current time. It trims the
		// text again.
		this(src.getSurah(), src.getAyah(), src.getText(), src.getCreatedAt(), src.getModifiedAt());
	}

	public Bookmark(int surah, int ayah) {
		this.surah = surah;
		this.ayah = ayah;
		// Text starts empty rather than null.
		this.text = "";
		// Both times get the same reading of the clock, so a new bookmark starts with createdAt
		// equal to modifiedAt.
		this.createdAt = this.modifiedAt = System.currentTimeMillis();
	}

	public Bookmark(int surah, int ayah, String text) {
		this.surah = surah;
		this.ayah = ayah;
		// Null text stays null; any other text is trimmed.
		this.text = text == null ? text : text.trim();
		this.createdAt = this.modifiedAt = System.currentTimeMillis();
	}
	
	/**
	 * The two times are stored as given and are not checked against each other.
	 */
	public Bookmark(int surah, int ayah, String text, long createdAtMillis, long modifiedAtMillis) {
		this.surah = surah;
		this.ayah = ayah;
		this.text = text == null ? text : text.trim();
		this.createdAt = createdAtMillis;
		this.modifiedAt = modifiedAtMillis;
	}

	/**
	 * Unlike the constructors, setText does not trim. It does move modifiedAt to now.
	 */
	public void setText(String text) {
		this.text = text;
		this.modifiedAt = System.currentTimeMillis();
	}

	public int getSurah() {
		return surah;
	}
	public int getAyah() {
		return ayah;
	}
	public String getText() {
		return text;
	}
	public long getModifiedAt() {
		return modifiedAt;
	}
	public long getCreatedAt() {
		return createdAt;
	}

	/**
	 * Changes only the time; the text stays as it is.
	 */
	public void setModifiedAt(long modifiedAt) {
		this.modifiedAt = modifiedAt;
	}

	/**
	 * Orders by surah and then by ayah, so 2:5 sorts before 3:1 and 3:1 before 3:2.
	 */
	public int compareBySurahAndAyah(Bookmark another) {
		if (this.surah > another.surah) {
			return 1;
		}
		else if (this.surah < another.surah) {
			return -1;
		}
		else if (this.surah == another.getSurah()) {
			if (this.getAyah() > another.getAyah()) {
				return 1;
			}
			else if (this.getAyah() < another.getAyah()) {
				return -1;
			}
			return 0;
		}
		return 0;
	}

	public int compareByCreated(Bookmark another) {
		// Longs are compared directly rather than subtracted, because a long difference cast to
		// int can flip sign.
		if (this.getCreatedAt() == another.getCreatedAt()) {
			return 0;
		}
		// Example: createdAt 1000 against 2000 gives -1, so an ascending sort puts older bookmarks
		// first.
		return this.getCreatedAt() > another.getCreatedAt() ? 1 : -1;
	}

	/**
	 * Same scheme as compareByCreated, applied to modifiedAt.
	 */
	public int compareByModified(Bookmark another) {
		if (this.getModifiedAt() == another.getModifiedAt()) {
			return 0;
		}
		return this.getModifiedAt() > another.getModifiedAt() ? 1 : -1;
	}
}
