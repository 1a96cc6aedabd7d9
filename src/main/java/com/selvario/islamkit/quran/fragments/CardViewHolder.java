/*
 * Holds the views of one bookmark card in a RecyclerView row and looks each one up once in the
 * constructor. Binding code then sets the title, summary, created and modified texts and the close
 * image straight through the public fields.
 */
package com.selvario.islamkit.quran.fragments;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvario.islamkit.R;

public class CardViewHolder extends RecyclerView.ViewHolder {

    final BookmarksAdapter adapter;

    public CardView cardView;
    public LinearLayout container;
    public TextView titleTxt;
    public TextView summaryTxt;
    public TextView createdTxt;
    public TextView modifiedTxt;
    public ImageView closeImg;

    /**
     * Each findViewById runs once per inflated card. If the layout lacks an id, findViewById
     * returns null and that field stays null.
     */
    public CardViewHolder(BookmarksAdapter adapter, View v) {
        super(v);

        this.adapter = adapter;
        this.cardView = (CardView) v.findViewById(R.id.cardview);
        this.container = (LinearLayout) v.findViewById(R.id.container);
        this.titleTxt = (TextView) v.findViewById(R.id.titleTxt);
        this.summaryTxt = (TextView) v.findViewById(R.id.summaryTxt);
        this.createdTxt = (TextView) v.findViewById(R.id.createdTxt);
        this.modifiedTxt = (TextView) v.findViewById(R.id.modifiedTxt);
        this.closeImg = (ImageView) v.findViewById(R.id.closeImg);
    }
}
