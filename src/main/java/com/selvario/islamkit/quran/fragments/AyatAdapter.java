/*
 * Feeds a RecyclerView of ayat with sticky headers, one header per row. onBindViewHolder styles
 * each row from display settings read off the owning SuraFragment: which of the three texts show,
 * their size, spacing, typeface and colours. onBindHeaderViewHolder looks up the row's surah,
 * bookmark and hizb through QuranDataManager. The fragment's fields are read only at bind time, so
 * a settings change shows only after rows are rebound. setSelectedPosition forces that rebind with
 * notifyDataSetChanged, and the highlighted row is the one whose index matches selectedPosition.
 */
package com.selvario.islamkit.quran.fragments;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.quran.adapters.ItemListAdapter;
import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Hizb;
import com.selvario.islamkit.quran.pojo.Surah;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.selvario.islamkit.quran.utils.QuranUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.thedazzler.droidicon.badges.DroidiconBadge;

class AyatAdapter extends ItemListAdapter implements StickyRecyclerHeadersAdapter {

    final SuraFragment fragment;
    /**
     * -1 matches no adapter position, so no row is highlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1;

    AyatAdapter(SuraFragment owner) {
        this.fragment = owner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quran_ayat_item_view, parent, false);
        return new AyatViewHolder(fragment,itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView arabic = ((AyatViewHolder) holder).arabicText;
        TextView transcription = ((AyatViewHolder) holder).transcriptionText;
        TextView translation = ((AyatViewHolder) holder).translationText;
        arabic.setVisibility(fragment.arabicEnabled ? View.VISIBLE : View.GONE);
        transcription.setVisibility(fragment.transcriptionEnabled ? View.VISIBLE : View.GONE);
        translation.setVisibility(fragment.translationEnabled ? View.VISIBLE : View.GONE);
        int textSize = AppUtils.getTextSize(fragment.textSize);
        // The Arabic line is drawn 12 sp larger than the other two; if AppUtils maps the setting
        // to 14, Arabic gets 26 sp.
        arabic.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + 12);
        transcription.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        translation.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Only the Arabic text gets scaled line spacing: no extra pixels, just the multiplier
        // AppUtils derives from fragment.lineSpacing.
        arabic.setLineSpacing(0, AppUtils.getTextScale(fragment.lineSpacing));
        arabic.setTypeface(fragment.typeface);
        arabic.setText(((Ayat) getItem(position)).getText());
        transcription.setText(((Ayat) getItem(position)).getNote());
        translation.setText(((Ayat) getItem(position)).getTranslation());
        arabic.setTextColor(fragment.arabicColor);
        transcription.setTextColor(fragment.transcriptColor);
        translation.setTextColor(fragment.translationColor);
        // Both branches set the background, because holders are reused and a recycled row could
        // otherwise keep the highlight of the position it showed before.
        if(selectedPosition == position)
            ((AyatViewHolder) holder).container.setBackgroundResource(R.drawable.cell_shadow8bis);
        else ((AyatViewHolder) holder).container.setBackgroundColor(Color.TRANSPARENT);

    }

    @Override
    public long getHeaderId(int position) {
        // Every position is its own header id, so each ayah row gets a header above it rather than
        // a shared section header.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quran_ayat_header_view, parent, false);
        return new AyatHeaderHolder(fragment, itemView);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        Ayat currentAyat = (Ayat) getItem(position);
        TextView left = ((AyatHeaderHolder) holder).leftText;
        TextView mid = ((AyatHeaderHolder) holder).midText;
        TextView right = ((AyatHeaderHolder) holder).rightText;
        DroidiconBadge bookmarkImg = ((AyatHeaderHolder) holder).bookmarkBadge;
        DroidiconBadge repeatImg = ((AyatHeaderHolder) holder).repeatBadge;
        CardView cardView = ((AyatHeaderHolder) holder).cardView;
        TextView hizbTxt = ((AyatHeaderHolder) holder).hizbText;
        TextView juzTxt = ((AyatHeaderHolder) holder).juzText;
        Surah parentSurah = QuranDataManager.getInstance(fragment.getActivity()).getSurah(currentAyat.getSura());
        if (parentSurah != null) {
            left.setText(parentSurah.getNumber() + " " + parentSurah.getNameEnglish());
            right.setText(QuranUtils.toArabicDigits(parentSurah.getNumber()) + " " + parentSurah.getNameArabic());
        }
        // The ayah number is placed between the two ornament characters, with no spaces.
        mid.setText("\uFD3E" + currentAyat.getAyat() + "\uFD3F");
        // On the first row of a surah that has the bismillah, outside the search dialog, the
        // number and both badges are hidden; the else branch restores them, since a recycled
        // header may come from that row.
        if (QuranDataManager.getInstance(fragment.getActivity()).hasBismillah(currentAyat.getSura()) && position == 0 && !fragment.searchDialog) {
            mid.setVisibility(View.GONE);
            bookmarkImg.setVisibility(View.GONE);
            repeatImg.setVisibility(View.GONE);
        }
        else {
            mid.setVisibility(View.VISIBLE);
            bookmarkImg.setVisibility(View.VISIBLE);
            repeatImg.setVisibility(View.VISIBLE);
        }
        // A stored bookmark for the ayah turns the badge into a yellow star on a light gray back;
        // otherwise it is a gray add icon with no contour or background.
        if (QuranDataManager.getInstance(fragment.getActivity()).getBookmarkForAyat(currentAyat) != null) {
            bookmarkImg.setIcon("fa-star");
            bookmarkImg.setIconColor(Color.YELLOW);
            bookmarkImg.setContourColor(Color.BLACK);
            bookmarkImg.setBackgroundColor(fragment.getResources().getColor(R.color.gray_light));
        }
        else {
            bookmarkImg.setIcon("gmd-add-circle");
            bookmarkImg.setIconColor(fragment.getResources().getColor(R.color.gray));
            bookmarkImg.setContourColor(Color.TRANSPARENT);
            bookmarkImg.setBackgroundColor(Color.TRANSPARENT);
        }
        // The hizb card shows only on the ayah where a hizb begins and is hidden on every other
        // header.
        Hizb hizb = QuranDataManager.getInstance(fragment.getActivity()).getHizbStartingAt(currentAyat);
        if (hizb != null) {
            hizbTxt.setText(fragment.getString(R.string.hizb_x_arabic, hizb.getNumber()));
            // two hizbs make one juz
            int juz;
            // Rounds up: hizb 3 gives (3+1)/2 = 2 and hizb 4 gives 4/2 = 2, so both fall in juz 2.
            if (hizb.getNumber() % 2 == 0) juz = hizb.getNumber() / 2;
            else juz = (hizb.getNumber() + 1) / 2;
            juzTxt.setText(fragment.getString(R.string.juz_x_arabic, juz));
            cardView.setVisibility(View.VISIBLE);
        }
        else {
            cardView.setVisibility(View.GONE);
        }

    }

    // true when the position lies in the visible range of the list
    public boolean isPositionVisible(int position) {
        // The cast requires the list to use a LinearLayoutManager; any other layout manager throws
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (position >= firstItem && position <= lastItem) return true;
        else return false;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row so the old highlighted row clears and the new one gets the shadow
        // background.
        notifyDataSetChanged();
    }

}
