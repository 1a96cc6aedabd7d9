/*
 * Holds one module card. The constructor finds the image and two text views and listens for clicks
 * on the whole card. bind stores the module and fills the views, and a click passes the card, its
 * position and the bound module to the fragment.
 */
package com.selvario.islamkit.main.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvario.islamkit.R;
import com.selvario.islamkit.main.model.DuaaItem;
import com.squareup.picasso.Picasso;

public class ModuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ModuleAdapter adapter;

    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;

    private DuaaItem module;

    public ModuleViewHolder(ModuleAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        imageView = (ImageView) view.findViewById(R.id.backgroundImageView1);

        titleView = (TextView) view.findViewById(R.id.titleTxt1);
        subtitleView = (TextView) view.findViewById(R.id.titleTxt2);

        itemView.setOnClickListener(this);
    }

    public void bind(DuaaItem module) {

        this.module = module;

        titleView.setText(module.getTitle());
        subtitleView.setText(module.getContent());

        // Scales the image to fill 400 by 300 (400 times 0.75) and crops it from the centre.
        Picasso.with(adapter.fragment.getActivity())
                .load(module.getNumber())
                .resize(400, (int) (400 * 0.75))
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition counts the ad row at 0, so the first card reports 1.
        adapter.fragment.onModuleSelected(itemView, getAdapterPosition(), module);
    }

}
