/*
 * Holds the container and the three text views of one ayat row for AyatAdapter to fill. The first
 * holder built while the fragment has no typeface loads the Arabic font named by QuranDataManager
 * from the app assets. It stores the font on the fragment, where every later bind reads it.
 */
package com.selvario.islamkit.quran.fragments;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.utils.QuranDataManager;

class AyatViewHolder extends RecyclerView.ViewHolder {

    final SuraFragment fragment;
    LinearLayout container;
    TextView translationText, arabicText, transcriptionText;

    public AyatViewHolder(SuraFragment owner, View ayatView) {
        super(ayatView);
        this.fragment = owner;
        container = (LinearLayout) ayatView.findViewById(R.id.llParent);
        arabicText = (TextView) ayatView.findViewById(R.id.arabicTxt);
        transcriptionText = (TextView) ayatView.findViewById(R.id.transcriptionTxt);
        translationText = (TextView) ayatView.findViewById(R.id.translationTxt);
            // the Arabic typeface is shared through the fragment and loaded only once
            if(fragment.typeface == null)
                try {
                    // if loading fails, typeface stays null, so every later holder built
                    // tries again
                    String filePath = QuranDataManager.getInstance(fragment.getContext()).getArabicFont();
                    // The path from getArabicFont is resolved inside the assets folder, and a
                    // missing file ends in the empty catch below.
                    fragment.typeface = Typeface.createFromAsset(fragment.getActivity().getAssets(), filePath);
                }
                catch(Exception e) { }
    }




}
