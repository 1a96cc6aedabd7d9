package com.selvario.islamkit.quran.activities;

import android.support.v4.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.quran.dialogs.AddBookmarkDialog;
import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Ayat2;

class AddBookmarkCallback implements MaterialDialog.SingleButtonCallback {
	final QuranMainActivity activity;
	final Ayat ayat;

	AddBookmarkCallback(final QuranMainActivity quranMainActivity, final Ayat a) {
		activity = quranMainActivity;
		ayat = a;
	}

	/**
	 * Builds a new Ayat2 from the sura and ayat numbers and shows the bookmark dialog under the
	 * tag addBookmarkDialog.
	 */
	@Override
	public void onClick(final MaterialDialog materialDialog, final DialogAction which) {
		FragmentTransaction ft = activity.e().a();
		AddBookmarkDialog.newInstance(new Ayat2(ayat.getSura(), ayat.getAyat())).a(ft, "addBookmarkDialog");
	}
}
