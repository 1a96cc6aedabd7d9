/*
 * Holds the views of one surah row in the download manager list: the names, the number, a check
 * image, an ayat-count text and a NumberProgressBar. It finds them once per inflated view and
 * gives the Arabic name a typeface loaded from the fragment's assets.
 */
package com.selvario.islamkit.quran.fragments;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvario.islamkit.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

/**
 * View Holder for the surah item
 */
class DownloadItemViewHolder extends RecyclerView.ViewHolder {

    final DownloadManagerFragment fragment;

    LinearLayout llParent;
    RelativeLayout rlParent;
    TextView arabicTxt;
    TextView transcriptionTxt;
    TextView numTxt;
    ImageView checkImg;
    TextView numFilesTxt;
    NumberProgressBar progressBar;


    public DownloadItemViewHolder(DownloadManagerFragment fragment, View v) {
        super(v);

        // The fragment is kept so its activity can supply the assets for the typeface.
        this.fragment = fragment;

        llParent = (LinearLayout) v.findViewById(R.id.llParent);
        rlParent = (RelativeLayout) v.findViewById(R.id.rlParent);
        arabicTxt = (TextView) v.findViewById(R.id.arabicTxt);
        transcriptionTxt = (TextView) v.findViewById(R.id.transcriptionTxt);
        numTxt = (TextView) v.findViewById(R.id.numTxt);
        checkImg = (ImageView) v.findViewById(R.id.checkTxt);
        // The adapter writes the ayat-count label into numFilesTxt.
        numFilesTxt = (TextView) v.findViewById(R.id.numFilesTxt);
        progressBar = (NumberProgressBar)v.findViewById(R.id.download_progress_bar);


        // Any failure while loading the font is caught and ignored, including a null activity when
        // the fragment is detached, so the Arabic text keeps its default typeface.
        try {
            Typeface tf = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/1.ttf");
            arabicTxt.setTypeface(tf);
        } catch (Exception e) {
        }
    }
}
