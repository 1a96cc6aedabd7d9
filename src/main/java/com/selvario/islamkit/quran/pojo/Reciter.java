/*
 * Immutable reciter record in which getFolder is the only derived value.
 */
package com.selvario.islamkit.quran.pojo;

/**
 * A reciter and the base URL of his audio files. The folder is the last path segment of the base
 * URL, the same name QuranDownloadFile takes from a file URL.
 */
public class Reciter {

	private int id;
	private String name, baseUrl;

	public Reciter(int id, String name, String baseUrl) {
		this.id = id;
		this.name = name;
		this.baseUrl = baseUrl;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getFolder() {
		// split drops the trailing empty string after the last '/'
		String[] parts = baseUrl.split("/");
		// Example: a base URL ending in "x/y/z/" gives "z"; a URL with no '/' is returned whole.
		return parts[parts.length - 1];
	}
}
