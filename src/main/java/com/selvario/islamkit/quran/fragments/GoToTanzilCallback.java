/*
 * Dialog button callback that reaches the hosting fragment through the ImportClickListener it
 * holds and starts an ACTION_VIEW intent for a fixed web page, leaving the choice of app to
 * Android.
 */
package com.selvario.islamkit.quran.fragments;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * "Go to tanzil" button handler for the import dialog: opens the site's translation page in a browser
 */
class GoToTanzilCallback implements MaterialDialog.SingleButtonCallback {

    final ImportClickListener importListener;

    GoToTanzilCallback(ImportClickListener importListener) {
        this.importListener = importListener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The intent is started through importListener.fragment, so that fragment must still be
        // attached when the button is tapped.
        importListener.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.tanzil.net/trans")));
    }

}
