/*
 * Abstract RecyclerView adapter that keeps an untyped item list, appends to it or clears it, and
 * refreshes the whole view after each change; subclasses supply view creation and binding.
 */
package com.selvario.islamkit.quran.adapters;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class ItemListAdapter extends RecyclerView.Adapter {
    private ArrayList items;

    public ItemListAdapter() {
        items = new ArrayList();
        setHasStableIds(true);
    }

    /**
     * A null collection is ignored and triggers no refresh.
     */
    public void addAll(Collection elements) {
        if (elements != null) {
            items.addAll(elements);
            notifyDataSetChanged();
        }
    }

    public void addItems(Object... elements) {
        addAll(Arrays.asList(elements));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the slot rather than the item in it.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
