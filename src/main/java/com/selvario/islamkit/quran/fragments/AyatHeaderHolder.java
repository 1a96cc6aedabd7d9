/*
 * Holds the views of one ayat header row, looked up once so AyatAdapter's onBindHeaderViewHolder
 * can fill them without searching the layout. The constructor also gives the number, hizb and juz
 * texts the font from fonts/1.ttf in the app assets. Each holder loads its own copy, and any
 * failure is swallowed, so those texts keep the layout's typeface.
 */
package com.selvario.islamkit.quran.fragments;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvario.islamkit.R;
import com.thedazzler.droidicon.badges.DroidiconBadge;

class AyatHeaderHolder extends RecyclerView.ViewHolder {

    final SuraFragment fragment;
    TextView leftText, midText, rightText, hizbText, juzText;
    DroidiconBadge bookmarkBadge, repeatBadge;
    CardView cardView;

    public AyatHeaderHolder(SuraFragment owner, View itemView) {
        super(itemView);
        this.fragment = owner;
        leftText = (TextView) itemView.findViewById(R.id.headerLeftTxt);
        midText = (TextView) itemView.findViewById(R.id.headerMidTxt);
        rightText = (TextView) itemView.findViewById(R.id.headerRightTxt);
        bookmarkBadge = (DroidiconBadge) itemView.findViewById(R.id.bookmarkImg);
        repeatBadge = (DroidiconBadge) itemView.findViewById(R.id.repeatImg);
        cardView = (CardView) itemView.findViewById(R.id.cardview);
        hizbText = (TextView) itemView.findViewById(R.id.hizbTxt);
        juzText = (TextView) itemView.findViewById(R.id.juzTxt);
        try {
            // The bind step never sets a typeface on these three views, so the font chosen here
            // lasts for the holder's life.
            Typeface font = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/1.ttf");
            midText.setTypeface(font);
            hizbText.setTypeface(font);
            juzText.setTypeface(font);
        }
        catch(Exception e) { }
    }


}
