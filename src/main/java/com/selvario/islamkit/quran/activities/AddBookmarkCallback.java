package com.selvario.islamkit.quran.activities;

import android.support.v4.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.quran.dialogs.AddBookmarkDialog;
import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Bookmark;

class AddBookmarkCallback implements MaterialDialog.SingleButtonCallback {
	final QuranMainActivity activity;
	final Ayat ayat;

	AddBookmarkCallback(final QuranMainActivity quranMainActivity, final Ayat a) {
		activity = quranMainActivity;
		ayat = a;
	}

	/**
	 * Builds a new Bookmark from the sura and ayat numbers and shows the bookmark dialog under the
	 * tag addBookmarkDialog.
	 */
	@Override
	public void onClick(final MaterialDialog materialDialog, final DialogAction which) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		AddBookmarkDialog.newInstance(new Bookmark(ayat.getSura(), ayat.getAyat())).show(ft, "addBookmarkDialog");
	}
}
