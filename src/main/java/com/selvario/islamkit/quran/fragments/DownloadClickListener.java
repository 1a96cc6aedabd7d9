/*
 * Starts a translation download from its row: hides the tapped image, shows the circular progress
 * in its place and hands the translation to the fragment's downloadTranslation.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.View;
import android.widget.ImageView;

import com.selvario.islamkit.quran.pojo.Translation;
import com.github.lzyzsd.circleprogress.CircleProgress;

class DownloadClickListener implements View.OnClickListener {

    final TranslationAdapter adapter;
    /**
     * TranslationAdapter passes the row's download image here, not the flag.
     */
    final ImageView flagImage;
    final CircleProgress progress;
    final Translation translation;

    DownloadClickListener(TranslationAdapter adapter, ImageView flagImage, CircleProgress progress, Translation translation) {
        this.adapter = adapter;
        this.flagImage = flagImage;
        this.progress = progress;
        this.translation = translation;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE keeps the image's space, so the progress circle takes its spot without moving
        // the row.
        flagImage.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
        adapter.fragment.downloadTranslation(translation);
    }

}
