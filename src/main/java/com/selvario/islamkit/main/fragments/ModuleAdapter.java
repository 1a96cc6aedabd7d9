/*
 * Recycler adapter that puts one ad row before the module cards. View type 0 is the ad and type 1
 * a module card. getItemViewType maps position 0 to type 0, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder reads module data at position minus one to skip the ad
 * row.
 */
package com.selvario.islamkit.main.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvario.islamkit.R;
import com.selvario.islamkit.main.model.DuaaItem;

import java.util.ArrayList;
import java.util.List;

public class ModuleAdapter extends RecyclerView.Adapter {

    final MainActivityFragment fragment;

    /**
     * Raw list of DuaaItem; addModules appends to it and refreshes every row.
     */
    List modules = new ArrayList();

    public ModuleAdapter(MainActivityFragment fragment) {
        this.fragment = fragment;
    }

    public void addModules(List modules) {
        this.modules.addAll(modules);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one row for the ad, so an empty list still shows one row and four modules give
        // five.
        return modules.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        if (type == 1) {
            View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_list_item_card_small, parent, false);

            // create a new ModuleViewHolder
            return new ModuleViewHolder(ModuleAdapter.this, cardView);
        }
        else if (type != 0) {
            // getItemViewType only returns 0 or 1, so any other value is treated as an error.
            throw new RuntimeException("there is no type that matches the type " +
                    type + " + make sure your using types correctly");
        } else {
            View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_natif_express_ad,parent,false);

            return new AdViewHolder(fragment, adView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Position 3, for example, binds modules.get(2). Ad holders need no binding, because each
        // loads its own ad when it is created.
        if (viewHolder instanceof ModuleViewHolder) {
            // cast the viewholder to ModuleViewHolder
            ModuleViewHolder holder = (ModuleViewHolder) viewHolder;

            // Retrieve item data from the module list; position 0 is the ad
            DuaaItem currentItem = (DuaaItem) modules.get(position - 1);

            // bind the data to the viewholder
            holder.bind(currentItem);

        } else if (viewHolder instanceof AdViewHolder) {
            // No special code should go here as this instance is already tied to an ad
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

}
