/*
 * List adapter for the reciter picker. Each row shows a reciter's name, plus a check mark when its
 * id matches selectedReciter. The selection is read from QuranDataManager at construction. After
 * that, the ReciterItemClickListener that each row gets updates it and then calls
 * notifyDataSetChanged.
 */
package com.selvario.islamkit.quran.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.pojo.Reciter;
import com.selvario.islamkit.quran.utils.QuranDataManager;

import java.util.List;

class ReciterListAdapter extends ArrayAdapter {

    final QuranMainActivity activity;

    Context context;

    List reciters;

    /**
     * getView compares this by id, not by identity, so it must be non-null for getView to run.
     */
    Reciter selectedReciter;

    public ReciterListAdapter(QuranMainActivity quranMainActivity, Context context, List list) {
        super(context, R.layout.quran_reciters_item_layout, list);
        this.activity = quranMainActivity;
        this.context = context;
        this.reciters = list;
        this.selectedReciter = QuranDataManager.getInstance(context).getSelectedReciter();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Reciter item = (Reciter) getItem(position);
        // Rows are recycled: a reused view keeps its old text and check state, so both are set
        // again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.quran_reciters_item_layout, parent, false);
        }
        TextView checkTxt = (TextView) convertView.findViewById(R.id.checkTxt);
        ((TextView) convertView.findViewById(R.id.reciterTxt)).setText(item.getName());
        if (item.getId() == this.selectedReciter.getId()) {
            checkTxt.setVisibility(View.VISIBLE);
        } else {
            // The check keeps its space, so names stay aligned.
            checkTxt.setVisibility(View.INVISIBLE);
        }
        // A fresh listener is set on each call, so a recycled row acts on the item it now shows.
        convertView.setOnClickListener(new ReciterItemClickListener(this, item));
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Reciter ids serve as item ids, which hasStableIds declares to stay constant across data
        // changes.
        return ((Reciter) getItem(position)).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
