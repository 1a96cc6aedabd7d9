/*
 * Holds the card, number, title and favorite icon views of one duaa list row. They are looked up
 * once when the holder is created, so the adapter can fill them on each bind without searching the
 * view tree again.
 */
package com.selvario.islamkit.duaas;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvario.islamkit.R;

public class DuaaViewHolder extends RecyclerView.ViewHolder
{
    final DuaaListAdapter adapter;
    public CardView cardView;
    public TextView duaaNumber;
    public TextView duaaTitle;
    public ImageView favoriteImg;

    public DuaaViewHolder(DuaaListAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        // Each lookup is cast to a widget type, so the row layout must give these ids to views of
        // matching types or a ClassCastException is thrown here.
        this.cardView = (CardView) view.findViewById(R.id.card_view);
        this.duaaNumber = (TextView) view.findViewById(R.id.duaa_number);
        this.duaaTitle = (TextView) view.findViewById(R.id.duaa_title);
        this.favoriteImg = (ImageView) view.findViewById(R.id.favoriteImg);
    }
}
