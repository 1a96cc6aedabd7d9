/*
 * Row holder for PlaylistAdapter that looks up its views once, at creation; it extends the
 * draggable holder base, so the adapter can read drag state flags when binding. The title and
 * subtitle use the platform text1 and text2 ids.
 */
package com.selvario.islamkit.quran.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvario.islamkit.R;

public class PlaylistViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder {
    public FrameLayout container;
    public View dragHandle;
    public TextView title;
    public TextView subtitle;
    public ImageView closeButton;

    public PlaylistViewHolder(View itemView) {
        super(itemView);
        container = (FrameLayout) itemView.findViewById(R.id.container);
        dragHandle = itemView.findViewById(R.id.drag_handle);
        title = (TextView) itemView.findViewById(android.R.id.text1);
        subtitle = (TextView) itemView.findViewById(android.R.id.text2);
        closeButton = (ImageView) itemView.findViewById(R.id.closeImg);
    }
}
