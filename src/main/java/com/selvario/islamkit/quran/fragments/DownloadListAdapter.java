/*
 * Binds the download manager's surah rows from fragment.displayedSuras. Each row shows the surah
 * number, its names and ayat count, and a checked or unchecked box chosen from
 * fragment.selectedFlags. The progress bar is worked out from the ayat array the Surah holds, and
 * the colour of the bar and of the count text follows the result: gray at 0, blue in between,
 * green at 100.
 */
package com.selvario.islamkit.quran.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Surah;
import com.daimajia.numberprogressbar.NumberProgressBar;

/**
 * Adapter for the surah list of the download manager
 */
class DownloadListAdapter extends com.selvario.islamkit.quran.adapters.ItemListAdapter {



    final DownloadManagerFragment fragment;

    DownloadListAdapter(DownloadManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.quran_dl_manager_item, parent, false);

        // The holder needs the fragment to reach the assets for the Arabic typeface.
        return new DownloadItemViewHolder(fragment, v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        LinearLayout llParent = ((DownloadItemViewHolder) viewHolder).llParent;
        RelativeLayout rlParent = ((DownloadItemViewHolder) viewHolder).rlParent;
        TextView arabicTxt = ((DownloadItemViewHolder) viewHolder).arabicTxt;
        TextView transcriptionTxt = ((DownloadItemViewHolder) viewHolder).transcriptionTxt;
        TextView numTxt = ((DownloadItemViewHolder) viewHolder).numTxt;
        ImageView checkImg = ((DownloadItemViewHolder) viewHolder).checkImg;
        TextView percentMsgTxt = ((DownloadItemViewHolder) viewHolder).numFilesTxt;
        NumberProgressBar progressBar = ((DownloadItemViewHolder) viewHolder).progressBar;

        // Position indexes displayedSuras, while selection below is looked up by surah number.
        Surah sura = fragment.displayedSuras[position];


        numTxt.setText("" + sura.getNumber());
        arabicTxt.setText(sura.getNameArabic());
        transcriptionTxt.setText(sura.getNameEnglish());

        percentMsgTxt.setText(fragment.getString(R.string.x_ayats, sura.getAyahCount()));

        // selectedFlags is indexed by surah number minus one, so surah 1 uses index 0. A selection
        // follows the surah itself, not its position in the displayed list.
        if (fragment.selectedFlags[sura.getNumber() - 1]) {

            llParent.setBackgroundResource(R.drawable.cell_shadow8bis);
            // A new icon drawable is built on every bind. Both branches use blue and differ only
            // in the icon name.
            com.thedazzler.droidicon.IconicFontDrawable boxChecked = new com.thedazzler.droidicon.IconicFontDrawable(fragment.getActivity());
            boxChecked.setIcon("gmd-check-box");
            boxChecked.setIconColor(fragment.getResources().getColor(R.color.blue));
            checkImg.setBackground(boxChecked);

        } else {
            llParent.setBackgroundResource(R.drawable.cell_shadow8);
            com.thedazzler.droidicon.IconicFontDrawable boxChecked = new com.thedazzler.droidicon.IconicFontDrawable(fragment.getActivity());
            boxChecked.setIcon("gmd-check-box-outline-blank");
            boxChecked.setIconColor(fragment.getResources().getColor(R.color.blue));
            checkImg.setBackground(boxChecked);
        }

        Ayat[] ayats = sura.getAyat();

        if (ayats != null) {


            // offset is 1 when the surah has a bismillah, which adds one entry to the total the
            // array is measured against.
            int offset = com.selvario.islamkit.quran.utils.QuranDataManager.getInstance(fragment.getActivity())
                    .hasBismillah(sura.getNumber()) ? 1 : 0;


            // Progress is 100 minus the share of the total that the array still holds, using
            // integer division. For 7 ayat plus a bismillah the total is 8: an array of 3 gives
            // 100 - 300/8 = 100 - 37 = 63, an array of 8 gives 0, and an empty array gives 100.
            int percent = 100 - ayats.length * 100 / (offset + sura.getAyahCount());


            progressBar.setProgress(percent);

            // The debug line is written only for surah 1.
            if (sura.getNumber() == 1) {
                com.selvario.islamkit.quran.utils.QuranUtils.logDebug("sura = " + sura.getNumber() + " | mAyats.len = " +
                        ayats.length + " | percent = " + percent);
            }

        } else {
            // A surah with no ayat array is shown as complete.
            progressBar.setProgress(100);
        }

        int color;

        // The colour is chosen from the value read back from the bar, so both branches above feed
        // the same three-way choice.
        if (progressBar.getProgress() <= 0) {
            color = fragment.getResources().getColor(R.color.gray);
        } else if (progressBar.getProgress() > 0 && progressBar.getProgress() < 100) {
            color = fragment.getResources().getColor(R.color.blue);
        } else {
            color = fragment.getResources().getColor(R.color.green);
        }

        progressBar.setProgressTextColor(color);
        progressBar.setReachedBarColor(color);
        percentMsgTxt.setTextColor(color);

    }

}
