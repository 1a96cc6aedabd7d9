/*
 * Selects a translation from an import progress entry. The entry's file path, not the
 * translation's identifier, is stored as the translation key, and then the fragment's listener is
 * told. The listener is called without a null check, so it must be set first.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.selvario.islamkit.quran.database.ImportProgressEvent;
import com.selvario.islamkit.quran.pojo.Translation;
import com.selvario.islamkit.quran.utils.QuranDataManager;

class SelectTranslationClickListener implements View.OnClickListener {

    final TranslationsFragment fragment;
    final ImportProgressEvent item;
    final Translation translation;

    SelectTranslationClickListener(TranslationsFragment fragment, ImportProgressEvent item, Translation translation) {
        this.fragment = fragment;
        this.item = item;
        this.translation = translation;
    }

    @Override
    public void onClick(View v) {
        QuranDataManager.getInstance(fragment.getActivity()).setTranslationKey(item.getFilePath());
        fragment.listener.onTranslationSelected(translation);
    }

}
