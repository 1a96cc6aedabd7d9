/*
 * Binds the translations held by TranslationsFragment into cards, split into selected, downloaded
 * and available sections. Those sections start at fragment.counts[0], [1] and [2]. Each row's look
 * depends on whether its identifier is among the enabled ids and on its status. The status reads
 * as a download state: negative while the size is unknown, 1 to 99 as progress, and 0 or 100 and
 * above as idle or done. Taps go to fresh listener objects made on each bind, and the sticky
 * headers name each section and its size.
 */
package com.selvario.islamkit.quran.fragments;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.adapters.ItemListAdapter;
import com.selvario.islamkit.quran.pojo.Translation;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

class TranslationAdapter extends ItemListAdapter implements StickyRecyclerHeadersAdapter {

    final TranslationsFragment fragment;

    TranslationAdapter(TranslationsFragment owner) {
        this.fragment = owner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quran_translation_item, parent, false);
        return new TranslationViewHolder(fragment, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardView card = ((TranslationViewHolder) holder).card;
        ImageView flagImage = ((TranslationViewHolder) holder).flagImage;
        TextView titleText = ((TranslationViewHolder) holder).titleText;
        TextView subtitleText = ((TranslationViewHolder) holder).subtitleText;
        ImageView downloadImage = ((TranslationViewHolder) holder).downloadImage;
        ImageView deleteImage = ((TranslationViewHolder) holder).deleteImage;
        CircleProgress downloadProgress = ((TranslationViewHolder) holder).downloadProgress;
        ProgressBar indeterminateBar = ((TranslationViewHolder) holder).indeterminateBar;
        // Items are read from fragment.translations, not from the base class's list, so positions
        // follow that list's order.
        Translation translation = (Translation) fragment.translations.get(position);
        titleText.setText(translation.getLanguageName());
        subtitleText.setText(translation.getTranslator());
        // The country code names a drawable; a missing or empty code hides the flag with
        // INVISIBLE, which keeps its space.
        if (translation.getCountryCode() != null && translation.getCountryCode().length() > 0) {
            flagImage.setImageResource(fragment.getActivity()
                    .getResources()
                    .getIdentifier(translation.getCountryCode(), "drawable", fragment.getActivity().getPackageName()));
            flagImage.setVisibility(View.VISIBLE);
        } else flagImage.setVisibility(View.INVISIBLE);
        // The download button shows only for a translation that is not enabled and has status 0.
        downloadImage.setVisibility(fragment.enabledTranslationIds.contains(translation.getIdentifier())
                || translation.getStatus() != 0 ?
                View.GONE : View.VISIBLE);
        if (downloadImage.getVisibility() == View.VISIBLE) {
            downloadProgress.setVisibility(View.INVISIBLE);
            indeterminateBar.setVisibility(View.INVISIBLE);
        }
            // Listeners are rebuilt on every bind because a recycled holder must not keep the
            // translation of its former row.
            downloadImage.setOnClickListener(new DownloadClickListener(this, downloadImage, downloadProgress, translation));
            deleteImage.setOnClickListener(new DeleteTranslationClickListener(this,translation));
            card.setOnClickListener(new SelectCardClickListener(this, translation, downloadImage));
            // a negative progress means the size is not known yet
            if (translation.getStatus() < 0) {
                indeterminateBar.setVisibility(View.VISIBLE);
                downloadProgress.setVisibility(View.INVISIBLE);
                deleteImage.setVisibility(View.INVISIBLE);
            } else if (translation.getStatus() >= 100 || translation.getStatus() == 0) {
                downloadProgress.setVisibility(View.INVISIBLE);
                indeterminateBar.setVisibility(View.INVISIBLE);
            } else if (translation.getStatus() > 0) {
                downloadProgress.setVisibility(View.VISIBLE);
                indeterminateBar.setVisibility(View.INVISIBLE);
                downloadProgress.setProgress(translation.getStatus());
            }
            // Delete shows only on an idle or finished row that is not the selected translation;
            // any progress, a visible download button or being selected hides it.
            if (indeterminateBar.getVisibility() == View.VISIBLE
                    || downloadProgress.getVisibility() == View.VISIBLE
                    || downloadImage.getVisibility() == View.VISIBLE
                    || translation.getIdentifier().equals(fragment.selectedTranslationId))
                deleteImage.setVisibility(View.GONE);
            else
                deleteImage.setVisibility(View.VISIBLE);
            // The selected translation's card gets its own background; every other card is reset,
            // since holders are reused.
            if(translation.getIdentifier() != null && translation.getIdentifier().equals(fragment.selectedTranslationId))
                card.setCardBackgroundColor(fragment.getActivity().getResources().getColor(R.color.translation_selected));
            else
                card.setCardBackgroundColor(fragment.getActivity().getResources().getColor(R.color.translation_unselected));
    }

    // only the first position of each section carries a header
    @Override
    public long getHeaderId(int position) {
        // With counts {0, 1, 4}, rows 0, 1 and 4 return their position, while row 2 returns -1 and
        // gets no header.
        return (position == fragment.counts[0]
                || position == fragment.counts[1]
                || position == fragment.counts[2]) ?
                position : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quran_ayat_header_view, parent, false);
        return new TranslationHeaderHolder(fragment, itemView);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView midText = ((TranslationHeaderHolder) holder).midText;
        // Section sizes come from the gaps: with counts {0, 1, 4} and 10 translations, downloaded
        // shows 3 and available shows 6. If two starts are equal, the first matching branch picks
        // the text.
        if (position == fragment.counts[0])
            midText.setText(fragment.getString(R.string.translation_selected));
        else if (position == fragment.counts[1])
            midText.setText(fragment.getString(R.string.translation_downloaded,
                    fragment.counts[2] - fragment.counts[1]));
        else if (position == fragment.counts[2])
            midText.setText(fragment.getString(R.string.translation_available,
                    fragment.translations.size() - fragment.counts[2]));
    }

    public boolean isPositionVisible(int position) {
        // Always false, unlike AyatAdapter's version, which asks the layout manager.
        return false;
    }

}
