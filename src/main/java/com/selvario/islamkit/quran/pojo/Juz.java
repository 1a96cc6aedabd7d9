/*
 * Immutable value of three ints set in the constructor and read through getters; nothing is
 * checked or derived.
 */
package com.selvario.islamkit.quran.pojo;

/**
 * A juz and the sura and ayat it starts at.
 */
public class Juz {

	private int number, sura, ayat;

	public Juz(int number, int sura, int ayat) {
		this.number = number;
		this.sura = sura;
		this.ayat = ayat;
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
