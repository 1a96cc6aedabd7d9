/*
 * Card holder for SavedPlaylistAdapter that finds its container, title, summary, creation date and
 * close button views once, at creation, so binding only sets text, colour and listeners. The
 * container is cast to LinearLayout, so the card layout must use one for that id.
 */
package com.selvario.islamkit.quran.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvario.islamkit.R;

public class SavedPlaylistViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView title;
    public TextView summary;
    public TextView created;
    public ImageView closeButton;

    public SavedPlaylistViewHolder(View itemView) {
        super(itemView);
        container = (LinearLayout) itemView.findViewById(R.id.container);
        title = (TextView) itemView.findViewById(R.id.titleTxt);
        summary = (TextView) itemView.findViewById(R.id.summaryTxt);
        created = (TextView) itemView.findViewById(R.id.createdTxt);
        closeButton = (ImageView) itemView.findViewById(R.id.closeImg);
    }
}
