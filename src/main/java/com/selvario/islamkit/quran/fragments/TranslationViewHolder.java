/*
 * Holds the views of one translation card, found once so TranslationAdapter can bind without
 * searching the layout. The constructor also sets the translator line's typeface from fonts/1.ttf
 * in the app assets, loaded separately for each holder. If loading fails, the exception is
 * swallowed and the subtitle keeps the layout's font.
 */
package com.selvario.islamkit.quran.fragments;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvario.islamkit.R;
import com.github.lzyzsd.circleprogress.CircleProgress;

class TranslationViewHolder extends RecyclerView.ViewHolder {

    final TranslationsFragment fragment;
    CardView card;
    ImageView flagImage, deleteImage, downloadImage;
    TextView titleText, subtitleText;
    CircleProgress downloadProgress;
    ProgressBar indeterminateBar;

    public TranslationViewHolder(TranslationsFragment owner, View itemView) {
        super(itemView);
        this.fragment = owner;
        card = (CardView) itemView.findViewById(R.id.cardview);
        flagImage = (ImageView) itemView.findViewById(R.id.flagImg);
        titleText = (TextView) itemView.findViewById(R.id.titleTxt);
        subtitleText = (TextView) itemView.findViewById(R.id.subtitleTxt);
        downloadImage = (ImageView) itemView.findViewById(R.id.dlImg);
        deleteImage = (ImageView) itemView.findViewById(R.id.deleteImg);
        // The circular progress view is looked up under the arrow_download_button id and cast to
        // CircleProgress, so the layout must declare that type there.
        downloadProgress = (CircleProgress) itemView.findViewById(R.id.arrow_download_button);
        indeterminateBar = (ProgressBar) itemView.findViewById(R.id.dlIndeterminate);
        try {
            Typeface font = Typeface.createFromAsset(fragment.getActivity().getAssets(),
                    "fonts/1.ttf");
            subtitleText.setTypeface(font);
        }
        catch(Exception e) { }
    }
}
