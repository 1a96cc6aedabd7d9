/*
 * Handles taps on a sura list header by where the tap falls relative to the headerMidTxt view. A
 * tap left of that text bookmarks the ayat at the tapped position through the fragment's listener,
 * or opens the bookmark that QuranDataManager already has for it. A tap right of the text asks the
 * listener to repeat that ayat. Taps over the text itself do nothing.
 */
package com.selvario.islamkit.quran.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.adapters.OnItemTapListener;
import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Bookmark;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.selvario.islamkit.quran.utils.QuranUtils;

class HeaderClickListener implements OnItemTapListener {
    final SuraFragment fragment;
    HeaderClickListener(SuraFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemTap(View view, int position, long id, MotionEvent event) {
        final TextView midText = (TextView) view.findViewById(R.id.headerMidTxt);
        Ayat ayat = fragment.ayats[position];
        QuranUtils.logDebug("onHeaderClick = " + ayat + " - position = " + position + " - headerId = " + id);

        if (event.getX() < midText.getLeft()) {
            if (fragment.ayats != null && position < fragment.ayats.length ) {
                final Bookmark bookmark = QuranDataManager.getInstance(fragment.getActivity()).getBookmarkForAyat(ayat);
                // A null result means no bookmark exists for this ayat, so one is requested.
                // Otherwise the existing bookmark goes to onSuraSelected.
                if (bookmark == null) {
                    fragment.listener.onAyatBookmark(ayat);
                }
                else {
                    fragment.listener.onSuraSelected(bookmark);
                }
            }
        }
        else if (event.getX() > midText.getLeft() + midText.getWidth()) {
            fragment.listener.onAyatRepeat(ayat);
        }
    }
}
