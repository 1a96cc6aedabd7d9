/*
 * Immutable pair of section and row numbers, set once in the constructor and only read back.
 */
package com.selvario.islamkit.quran.pojo;

/**
 * Where an ayat shows: the section (page of the pager) and the row inside it.
 */
public class DisplayPosition {

	private int section, row;

	public DisplayPosition(int section, int row) {
		this.section = section;
		this.row = row;
	}

	public int getSection() {
		return section;
	}

	public int getRow() {
		return row;
	}
}
