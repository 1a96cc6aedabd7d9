/*
 * Binds the DuaaItem list it is given to rows of duaa_list_item and asks the activity at bind time
 * whether each duaa is a favourite. The list is the activity's shownDuaas object, so removals that
 * the activity makes and notifies are what this adapter shows.
 */
package com.selvario.islamkit.duaas;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvario.islamkit.R;
import com.selvario.islamkit.main.model.DuaaItem;

import java.util.ArrayList;

/**
 * Shows each duaa's number and title, and the favourite icon only on the activity's favourites.
 */
public class DuaaListAdapter extends RecyclerView.Adapter<DuaaViewHolder>
{
    private ArrayList<DuaaItem> items;
    final DuaasMainActivity activity;

    public DuaaListAdapter(DuaasMainActivity activity, ArrayList<DuaaItem> items)
    {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public DuaaViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.duaa_list_item, parent, false);
        return new DuaaViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(DuaaViewHolder holder, int position)
    {
        DuaaItem duaa = items.get(position);
        // Concatenating with "" makes a String, so the int is not taken as a string resource id.
        holder.duaaNumber.setText("" + duaa.getNumber());
        holder.duaaTitle.setText(duaa.getTitle());
        // INVISIBLE rather than GONE keeps the icon's space in the row.
        holder.favoriteImg.setVisibility(activity.isFavorite(duaa) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }
}
