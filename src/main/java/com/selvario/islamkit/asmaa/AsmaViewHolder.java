/*
 * Holds the views of one list row, found once per inflated row so that AsmaListAdapter's
 * onBindViewHolder can fill them without searching again. The Arabic name view gets a typeface
 * loaded from the app's assets.
 */
package com.selvario.islamkit.asmaa;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvario.islamkit.R;

public class AsmaViewHolder extends RecyclerView.ViewHolder {
    public TextView numberText;
    public TextView arabicText;
    public TextView translationText;
    public TextView transcriptText;
    public RelativeLayout playBadge;
    public LinearLayout container;

    final AsmaListAdapter adapter;

    /**
     * The context is only used to reach the assets for the font, and each new holder loads the
     * typeface again.
     */
    public AsmaViewHolder(AsmaListAdapter adapter, Context context, View v) {
        super(v);
        this.adapter = adapter;
        numberText = (TextView) v.findViewById(R.id.name_num_txt);
        playBadge = (RelativeLayout) v.findViewById(R.id.playBadge);
        arabicText = (TextView) v.findViewById(R.id.name_arabic_txt);
        translationText = (TextView) v.findViewById(R.id.name_translation_txt);
        transcriptText = (TextView) v.findViewById(R.id.name_transcript_txt);
        container = (LinearLayout) v.findViewById(R.id.ll);
        try {
            Typeface arabicface = Typeface.createFromAsset(context.getAssets(), "fonts/1.ttf");
            arabicText.setTypeface(arabicface);
        } catch (Exception e) {
            // keep the default typeface if the font asset can't be loaded
        }
    }
}
