/*
 * Handles the address typed in the import dialog. Only trimmed input starting with one of four
 * tanzil.net/trans/ forms is accepted; it is stored as a new Translation, and the fragment's list
 * is reloaded from QuranDataManager and redrawn. Anything else, an https address included, is only
 * logged.
 */
package com.selvario.islamkit.quran.fragments;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.quran.pojo.Translation;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.selvario.islamkit.quran.utils.QuranUtils;

class ImportUrlInputCallback implements MaterialDialog.InputCallback {

    final ImportClickListener importListener;

    ImportUrlInputCallback(ImportClickListener importListener) {
        this.importListener = importListener;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        String url = input.toString().trim();
        if(url.startsWith("tanzil.net/trans/") || url.startsWith("www.tanzil.net/trans/") || url.startsWith("http://tanzil.net/trans/") || url.startsWith("http://www.tanzil.net/trans/")) {
            if (!url.startsWith("http://")) url = "http://" + url; // the two forms without a scheme are fetched over http
            QuranDataManager.getInstance(importListener.fragment.getActivity()).addTranslation(new Translation("",url,true));
            importListener.fragment.translations = QuranDataManager.getInstance(importListener.fragment.getActivity()).getTranslationList();
            importListener.fragment.refreshList();
        }
        // The log shows the raw input, before trimming or adding the scheme.
        QuranUtils.logDebug("adresse: " + input);
    }

}
