/*
 * Binds AsmaEntry items to recycler rows and tracks one selected position. Row clicks report
 * positions through the owning fragment's listener. selectItem, reached through the fragment's
 * scrollToPosition, and clearSelection both change entry flags and call notifyDataSetChanged, so
 * onBindViewHolder redraws every row in its selected or plain style.
 */
package com.selvario.islamkit.asmaa;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvario.islamkit.R;

import java.util.ArrayList;

public class AsmaListAdapter extends RecyclerView.Adapter<AsmaViewHolder> {
    /**
     * Raw list cast to AsmaEntry on every access, so any other element type fails with
     * ClassCastException.
     */
    private ArrayList items;
    private Context context;
    private boolean needsRefresh;
    /**
     * Last position given to selectItem; it is -1 after construction and after clearSelection.
     */
    private int selectedPosition;
    final AsmaMainFragment fragment;

    public AsmaListAdapter(AsmaMainFragment fragment, Context context, ArrayList items) {
        this.fragment = fragment;
        this.context = context;
        this.items = items;
        needsRefresh = false;
        selectedPosition = -1;
    }

    @Override
    public AsmaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asma_list_item_main, parent, false);
        return new AsmaViewHolder(this, context, v);
    }

    @Override
    public void onBindViewHolder(AsmaViewHolder holder, final int position) {
        RelativeLayout playBadge = holder.playBadge;
        TextView numberText = holder.numberText;
        TextView arabicText = holder.arabicText;
        TextView translationText = holder.translationText;
        TextView transcriptText = holder.transcriptText;
        LinearLayout container = holder.container;

        String arabicName = ((AsmaEntry) items.get(position)).getName();
        numberText.setText("" + (position + 1));

        arabicText.setText(arabicName);
        translationText.setText(((AsmaEntry) items.get(position)).getTranslation());
        transcriptText.setText(((AsmaEntry) items.get(position)).getTranscript());

        container.setOnClickListener(new ItemScrollClickListener(this, position));
        playBadge.setOnClickListener(new ItemSelectClickListener(this, position));

        // Selected rows get the highlight background, and the Arabic name scales from 1x to 1.3x
        // over 350 ms. Other rows reset the scale, so a recycled view that was selected before
        // returns to normal size.
        if (((AsmaEntry) items.get(position)).isSelected()) {
            container.setBackgroundResource(R.drawable.asma_selected_cell);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(arabicText, "scaleX", 1f, 1.3f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(arabicText, "scaleY", 1f, 1.3f);
            ObjectAnimator.ofFloat(transcriptText, "scaleX", 1f, 1.1f);
            ObjectAnimator.ofFloat(transcriptText, "scaleY", 1f, 1.1f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(scaleX, scaleY);
            set.setDuration(350);
            set.start();
        } else {
            container.setBackgroundResource(R.drawable.cell_shadow5);
            arabicText.setScaleX(1f);
            arabicText.setScaleY(1f);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void selectItem(int position) {
        // Repeating the tracked position does nothing, so that row is neither toggled nor redrawn.
        if (selectedPosition != position) {
            AsmaEntry currEntry = (AsmaEntry) items.get(position);
            boolean wasSelected = currEntry.isSelected();
            if (selectedPosition > -1) {
                ((AsmaEntry) items.get(selectedPosition)).setSelected(false);
            }
            // The new row's flag is toggled rather than forced on, so an entry already marked
            // selected ends up unselected.
            if (wasSelected) {
                currEntry.setSelected(false);
            } else {
                currEntry.setSelected(true);
            }
            setNeedsRefresh(true);
            selectedPosition = position;
            // Rebinding all rows restarts the scale animation on the selected row each time.
            notifyDataSetChanged();
        }
    }

    public void setNeedsRefresh(boolean flag) {
        needsRefresh = flag;
    }

    public void clearSelection() {
        // Clears every entry, not only the tracked one as selectItem does.
        for (AsmaEntry entry : (ArrayList<AsmaEntry>) items) {
            entry.setSelected(false);
        }
        setNeedsRefresh(true);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

}
