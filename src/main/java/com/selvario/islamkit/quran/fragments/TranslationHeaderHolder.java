/*
 * Reuses the ayat header layout for translation section headers. The constructor paints the row in
 * the primary colour, makes the middle text white and hides both badges, leaving only midText for
 * TranslationAdapter to set.
 */
package com.selvario.islamkit.quran.fragments;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvario.islamkit.R;
import com.thedazzler.droidicon.badges.DroidiconBadge;

class TranslationHeaderHolder extends RecyclerView.ViewHolder {

    final TranslationsFragment fragment;
    TextView midText;
    /**
     * Private and only touched in the constructor, so after construction the badges stay hidden
     * for the holder's life.
     */
    private DroidiconBadge bookmarkBadge, repeatBadge;
    private RelativeLayout container;

    public TranslationHeaderHolder(TranslationsFragment owner, View itemView) {
        super(itemView);
        this.fragment = owner;
        bookmarkBadge = (DroidiconBadge) itemView.findViewById(R.id.bookmarkImg);
        repeatBadge = (DroidiconBadge) itemView.findViewById(R.id.repeatImg);
        midText = (TextView) itemView.findViewById(R.id.headerMidTxt);
        container = (RelativeLayout) itemView.findViewById(R.id.rlParent);
        container.setBackgroundResource(R.color.colorPrimary);
        midText.setTextColor(Color.WHITE);
        bookmarkBadge.setVisibility(View.GONE);
        repeatBadge.setVisibility(View.GONE);
    }

}
