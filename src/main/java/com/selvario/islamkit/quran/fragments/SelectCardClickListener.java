/*
 * Decides what a tap on a translation card does. A translation that is usable, judged by its
 * enabled id and status, becomes the stored translation key and is reported to the fragment's
 * listener. Otherwise the tap is turned into a download, and a toast asks the user to download it
 * first.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.pojo.Translation;
import com.selvario.islamkit.quran.utils.QuranDataManager;

class SelectCardClickListener implements View.OnClickListener {

    final TranslationAdapter adapter;
    /**
     * TranslationAdapter passes the row's download image here, so performClick runs its
     * DownloadClickListener.
     */
    final ImageView flagImage;
    final Translation translation;

    SelectCardClickListener(TranslationAdapter adapter, Translation translation, ImageView flagImage) {
        this.adapter = adapter;
        this.translation = translation;
        this.flagImage = flagImage;
    }

    @Override
    public void onClick(View v) {
        // Usable means enabled with status 0 or at least 100, or not enabled with status exactly
        // 100; an enabled one at 0 is selected, a not enabled one at 40 starts a download.
        if((adapter.fragment.enabledTranslationIds.contains(translation.getIdentifier())
                && (translation.getStatus() == 0 || translation.getStatus() >= 100))
                || (!adapter.fragment.enabledTranslationIds.contains(translation.getIdentifier())
                && translation.getStatus() == 100) ) {
            QuranDataManager.getInstance(adapter.fragment.getActivity()).setTranslationKey(translation.getIdentifier());
            adapter.fragment.listener.onTranslationSelected(translation);
        } else {
            // not available yet: start the download instead
            flagImage.performClick();
            Toast.makeText(adapter.fragment.getActivity(), adapter.fragment.getString(R.string.translation_download_first), Toast.LENGTH_SHORT).show();
        }
    }

}
