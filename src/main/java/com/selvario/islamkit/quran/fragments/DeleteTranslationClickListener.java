/*
 * Deletes a translation from storage, then brings the fragment's state in line. It reloads the
 * enabled ids, marks the translation as not downloaded with status 0 and shifts the start of the
 * available section. It then redraws the list and drops the cached headers so their counts are
 * recomputed.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.selvario.islamkit.quran.pojo.Translation;
import com.selvario.islamkit.quran.utils.QuranDataManager;

class DeleteTranslationClickListener implements View.OnClickListener {

    final TranslationAdapter adapter;
    final Translation translation;

    DeleteTranslationClickListener(TranslationAdapter adapter, Translation translation) {
        this.adapter = adapter;
        this.translation = translation;
    }

    @Override
    public void onClick(View v) {
        QuranDataManager.getInstance(adapter.fragment.getActivity()).deleteTranslation(translation.getIdentifier());
        adapter.fragment.enabledTranslationIds = QuranDataManager.getInstance(adapter.fragment.getActivity()).getTranslations();
        // Status 0 with the id no longer enabled makes TranslationAdapter show the download button
        // again.
        translation.setStatus(0);
        // counts[2] is where the available section starts; the deleted row leaves the downloaded
        // section, so that start moves one place earlier.
        adapter.fragment.counts[2] --;
        adapter.fragment.refreshList();
        adapter.fragment.headersDecoration.invalidateHeaders();
    }

}
