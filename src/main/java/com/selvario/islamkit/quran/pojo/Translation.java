/*
 * Describes one downloadable translation: only translator and url are mapped from JSON, while the
 * three-argument constructor derives file name, language, country code and identifier from the
 * URL's last segment. Instances built by the no-argument constructor keep those derived fields
 * null, so getKey returns an empty string for them.
 */
package com.selvario.islamkit.quran.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvario.islamkit.quran.utils.QuranUtils;

import java.io.File;

/**
 * POJO for a translation, mapped from JSON
 */
@JsonObject
public class Translation {

	@JsonField
	String translator, url;

	int status;
	String countryCode, fileName, languageName, identifier;

	public Translation() {
	}

	public Translation(String translator, String url, boolean isDefault) {
		this.fileName = stripUrlPrefix(new File(url).getName());
		// The name must contain a dot, or substring throws; for en.sahih.txt the abbreviation is
		// en.
		String abbreviatedName = fileName.substring(0, fileName.indexOf("."));
		this.languageName = QuranUtils.toNativeLanguageName(abbreviatedName);
		// A blank translator becomes the text after the first dot only when isDefault is set, e.g.
		// sahih.txt; otherwise it stays null.
		if (translator == null || translator.length() == 0) {
			if (isDefault) this.translator = fileName.substring(fileName.indexOf(".") + 1, fileName.length());
		}
		else this.translator = translator;
		this.url = url;
		this.status = 0;
		this.countryCode = QuranUtils.toCountryCode(abbreviatedName);
		// Example: en.sahih.txt gives en_sahih_txt, from which getKey takes en.
		this.identifier = this.fileName.replace('.', '_');
	}

	private String stripUrlPrefix(String src) {
		String prefix = "translation.php?file=";
		// Keeps everything after the prefix length, so translation.php?file=en.x.txt becomes
		// en.x.txt.
		if (src.indexOf(prefix) > -1) {
			return src.substring(prefix.length(), src.length());
		}
		return src;
	}

	public Translation(String translator, String url) {
		this(translator, url, false);
	}

	public Translation(Translation translation) {
		// Fields are derived again from translator and url, so status resets to 0 and isDefault is
		// false.
		this(translation.getTranslator(), translation.getUrl(), false);
	}

	//**************************** GETTERS **********************************

	public String getLanguageName() {
		return this.languageName;
	}

	public String getTranslator() {
		return this.translator;
	}

	public String getIdentifier() { return this.identifier;}

	public String getCountryCode() { return this.countryCode;}

	public String getUrl() {
		return this.url;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getKey() {
		if (identifier != null && identifier.length() > 0 && identifier.indexOf("_") > -1) {
			return identifier.substring(0, identifier.indexOf("_"));
		}
		return "";
	}

	public String getFileName() {
		return fileName;
	}

}
