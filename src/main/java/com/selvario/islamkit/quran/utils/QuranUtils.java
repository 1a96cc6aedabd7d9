/*
 * Static helpers for display text: converting an integer into Arabic-Indic digit characters,
 * writing debug messages to the Android log under one fixed tag, and mapping a language code
 * either to a country code or to the language's own name. Both mapping methods trim the input and
 * compare it case-sensitively against a fixed chain of codes. They differ only in what an
 * unmatched code returns.
 */
package com.selvario.islamkit.quran.utils;

import android.util.Log;

public class QuranUtils {

	public static String toArabicDigits(int n) {

		// Index i holds the character for digit i, U+0660 through U+0669, so a digit's numeric
		// value picks its character directly.
		char[] charMap = {'\u0660', '\u0661', '\u0662', '\u0663', '\u0664', '\u0665',
				'\u0666', '\u0667', '\u0668', '\u0669'};

		StringBuilder b = new StringBuilder();
		// String.valueOf yields only ASCII digits plus a leading '-' for negatives. Subtracting
		// 48, the code of '0', maps each digit to 0–9, and the minus sign is copied unchanged: -25
		// becomes '-' followed by the characters for 2 and 5.
		String text = String.valueOf(n);
		for (int i = 0; i < text.length(); i++) {
			if (Character.isDigit(text.charAt(i)))
				b.append(charMap[text.charAt(i) - 48]);
			else
				b.append(text.charAt(i));
		}
		return b.toString();
	}

	public static void logDebug(String message) {
		// Every message is logged at debug level under the fixed tag Islam Kit.
		Log.d("Islam Kit", message);
	}


	// Maps a language code to a country code; empty when unknown.
	public static String toCountryCode(String code)
	{
		// A null code throws NullPointerException here, and matching is case-sensitive, so "EN"
		// falls through and returns the empty string.
		code = code.trim();
		String result = "";
		// Several languages share a country: hi, ml and ta give in; ur and sd give pk; zh and ug
		// give cn; ru and tt give ru. The three-letter ber gives dz.
		if(code.equals("am"))
			result = "et";
		else if (code.equals("ar"))
			result = "sa";
		else if (code.equals("az"))
			result = "az";
		else if (code.equals("bn"))
			result = "bd";
		else if (code.equals("bg"))
			result = "bg";
		else if (code.equals("bs"))
			result = "ba";
		else if (code.equals("cs"))
			result = "cz";
		else if (code.equals("nl"))
			result = "nl";
		else if (code.equals("dv"))
			result = "mv";
		else if (code.equals("en"))
			result = "gb";
		else if (code.equals("fa"))
			result = "ir";
		else if (code.equals("fr"))
			result = "fr";
		else if (code.equals("de"))
			result = "de";
		else if (code.equals("ha"))
			result = "ng";
		else if (code.equals("hi"))
			result = "in";
		else if (code.equals("id"))
			result = "id";
		else if (code.equals("it"))
			result = "it";
		else if (code.equals("ja"))
			result = "jp";
		else if (code.equals("ko"))
			result = "kr";
		else if (code.equals("ku"))
			result = "iq";
		else if (code.equals("ml"))
			result = "in";
		else if (code.equals("ms"))
			result = "my";
		else if (code.equals("no"))
			result = "no";
		else if (code.equals("pt"))
			result = "pt";
		else if (code.equals("pl"))
			result = "pl";
		else if (code.equals("ro"))
			result = "ro";
		else if (code.equals("ru"))
			result = "ru";
		else if (code.equals("sd"))
			result = "pk";
		else if (code.equals("so"))
			result = "so";
		else if (code.equals("es"))
			result = "es";
		else if (code.equals("sw"))
			result = "ke";
		else if (code.equals("sv"))
			result = "se";
		else if (code.equals("tg"))
			result = "tj";
		else if (code.equals("ta"))
			result = "in";
		else if (code.equals("tt"))
			result = "ru";
		else if (code.equals("th"))
			result = "th";
		else if (code.equals("tr"))
			result = "tr";
		else if (code.equals("ur"))
			result = "pk";
		else if (code.equals("ug"))
			result = "cn";
		else if (code.equals("uz"))
			result = "uz";
		else if (code.equals("sq"))
			result = "al";
		else if (code.equals("zh"))
			result = "cn";
		else if (code.equals("ber"))
			result = "dz";
		// A code matched by none of the branches returns the result unchanged from its initial
		// empty value.
		return result;

	}


	// Returns the language's own name for a language code, or the trimmed code when unknown.
	public static String toNativeLanguageName(String code) {

		// Starting from the trimmed code means an unknown input such as " xx " comes back as "xx";
		// a null code throws NullPointerException.
		code = code.trim();
		String native_lang = code;

		// Each code appears once in this chain, so the order of the checks does not change the
		// result.
		if(code.equals("sq"))
			native_lang = "shqip";
		else if(code.equals("ber"))
			native_lang = "Amazigh";
		else if(code.equals("ar"))
			native_lang = "العربية";
		else if(code.equals("am"))
			native_lang = "አማርኛ";
		else if(code.equals("az"))
			native_lang = "Azərbaycan dili";
		else if(code.equals("bn"))
			native_lang = "বাংলা";
		else if(code.equals("bs"))
			native_lang = "Bosanski jezik";
		else if(code.equals("bg"))
			native_lang = "български език";
		else if(code.equals("zh"))
			native_lang = "中文";
		else if(code.equals("cs"))
			native_lang = "Česky";
		else if(code.equals("dv"))
			native_lang = "\u078b\u07a8\u0788\u07ac\u0780\u07a8";
		else if(code.equals("nl"))
			native_lang = "Nederlands";
		else if(code.equals("en"))
			native_lang = "English";
		else if(code.equals("fr"))
			native_lang = "Français";
		else if(code.equals("de"))
			native_lang = "Deutsch";
		else if(code.equals("ha"))
			native_lang = "هَوُسَ";
		else if(code.equals("hi"))
			native_lang = "हिन्दी";
		else if(code.equals("id"))
			native_lang = "Bahasa Indonesia";
		else if(code.equals("it"))
			native_lang = "Italiano";
		else if(code.equals("ja"))
			native_lang = "日本語";
		else if(code.equals("ko"))
			native_lang = "한국어";
		else if(code.equals("ku"))
			native_lang = "Kurdî";
		else if(code.equals("ms"))
			native_lang = "Bahasa Melayu";
		else if(code.equals("ml"))
			native_lang = "മലയാളം";
		else if(code.equals("no"))
			native_lang = "Norsk";
		else if(code.equals("fa"))
			native_lang = "\u202b\u0641\u0627\u0631\u0633\u06cc";
		else if(code.equals("pl"))
			native_lang = "Polski";
		else if(code.equals("pt"))
			native_lang = "Português";
		else if(code.equals("ro"))
			native_lang = "Română";
		else if(code.equals("ru"))
			native_lang = "русский язык";
		else if(code.equals("sd"))
			native_lang = "सिन्धी";
		else if(code.equals("so"))
			native_lang = "Soomaaliga";
		else if(code.equals("es"))
			native_lang = "Español";
		else if(code.equals("sw"))
			native_lang = "Kiswahili";
		else if(code.equals("sv"))
			native_lang = "Svenska";
		else if(code.equals("tg"))
			native_lang = "тоҷикӣ";
		else if(code.equals("ta"))
			native_lang = "தமிழ்";
		else if(code.equals("tt"))
			native_lang = "татарча";
		else if(code.equals("th"))
			native_lang = "ไทย";
		else if(code.equals("tr"))
			native_lang = "Türkçe";
		else if(code.equals("ur"))
			native_lang = "\u202b\u0627\u0631\u062f\u0648";
		else if(code.equals("ug"))
			native_lang = "Uyƣurqə";
		else if(code.equals("uz"))
			native_lang = "O'zbek";

		// Matching is case-sensitive, so "EN" is returned as is rather than as English.
		return native_lang;
    }

}
