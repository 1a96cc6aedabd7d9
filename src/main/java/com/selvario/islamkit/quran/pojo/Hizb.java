/*
 * Immutable value built from one database row; only number, sura and the parsed ayat are stored.
 */
package com.selvario.islamkit.quran.pojo;

/**
 * A hizb and the sura and ayat it starts at (its juz, which the database row also gives, is not
 * kept). The database keeps the ayat as text.
 */
public class Hizb {

	private int number, sura, ayat;

	public Hizb(int number, int juz, int sura, String ayat) {
		this.number = number;
		this.sura = sura;
		// Integer.parseInt throws NumberFormatException when the text is not a plain integer, for
		// example when it is blank or padded with spaces.
		this.ayat = Integer.parseInt(ayat);
	}

	public int getNumber() {
		return number;
	}

	public int getSura() {
		return sura;
	}

	public int getAyat() {
		return ayat;
	}
}
