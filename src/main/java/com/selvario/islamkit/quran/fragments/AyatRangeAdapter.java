/*
 * Builds one list row per Surah, showing its number and English name, a RangeBar whose ticks run
 * from 1 to the surah's ayah count, a seek bar capped at 9, and five buttons. Each button and bar
 * gets a listener that receives this adapter and the row's view holder, and some also get the
 * Surah. A row's views are looked up once when it is first inflated and stored as its tag, so
 * recycled rows skip the lookups. The end label is filled from the range bar's current indices.
 */
package com.selvario.islamkit.quran.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;
import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.pojo.Surah;

public class AyatRangeAdapter extends ArrayAdapter<Surah> {
    private final Context context;
    /**
     * Same array handed to super; getView reads it by position to get the row's Surah.
     */
    private final Surah[] suras;

    final PlaylistCreateFragment fragment;

    public AyatRangeAdapter(PlaylistCreateFragment fragment, Context context, Surah[] values) {
        // Passes -1 as the resource id because getView inflates its own layout, so ArrayAdapter's
        // default row view is never used.
        super(context, -1, values);
        this.fragment = fragment;

        this.context = context;
        this.suras = values;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        PlaylistDialogViews views = null;

        if (convertView == null) {
            // Inflating with a null parent means the parent's layout params are not applied to the
            // row root.
            convertView = inflater.inflate(R.layout.quran_displaytype_content, null);

            views = new com.selvario.islamkit.quran.fragments.PlaylistDialogViews();

            views.startLabel = (TextView) convertView.findViewById(R.id.header_text);
            views.endLabel = (TextView) convertView.findViewById(R.id.intervalTxt);
            views.speedLabel = (TextView) convertView.findViewById(R.id.repeatTxt);

            views.rangeBar = (RangeBar) convertView.findViewById(R.id.rangebar);
            views.speedBar = (SeekBar) convertView.findViewById(R.id.repeatSeekbar);

            // Field names and view ids pair as written here; what each button does comes from the
            // listener attached below, e.g. saveButton gets IncrementLeftClickListener.
            views.saveButton = (Button) convertView.findViewById(R.id.leftPlusBtn);
            views.deleteButton = (Button) convertView.findViewById(R.id.leftMinusBtn);
            views.cancelButton = (Button) convertView.findViewById(R.id.rightPlusBtn);
            views.addButton = (Button) convertView.findViewById(R.id.rightMinusBtn);
            views.closeButton =(Button) convertView.findViewById(R.id.addBtn);

            convertView.setTag(views);
        } else {

            views = (PlaylistDialogViews) convertView.getTag();
        }


        // A recycled row may have shown another surah, so the tick range and every listener are
        // set again on each call rather than only when the row is created.
        final Surah sura = suras[position];

        views.startLabel.setText(sura.getNumber() + " - " + sura.getNameEnglish());

        views.rangeBar.setTickStart(1f);
        // For a surah with 7 ayat the ticks run 1 to 7.
        views.rangeBar.setTickEnd(sura.getAyahCount());
        views.rangeBar.setPinRadius(10f);
        views.rangeBar.setOnRangeBarChangeListener(new PlaylistRangeListener(this,
                views));

        views.speedBar.setMax(9);
        views.speedBar.setOnSeekBarChangeListener(new SpeedSeekListener(this,
                 views));

        views.closeButton.setOnClickListener(new AddPlaylistItemClickListener(this,
                views,
                sura));

        views.saveButton.setOnClickListener(new IncrementLeftClickListener(this,
                views));
        views.deleteButton.setOnClickListener(new DecrementLeftClickListener(this,
                views));
        views.cancelButton.setOnClickListener(new IncrementRightClickListener(this,
                views, sura));
        views.addButton.setOnClickListener(new DecrementRightClickListener(this,
                views));

        // The +1 turns the bar's indices into the numbers shown, e.g. left index 0 and right index
        // 6 are shown as "1" and "7".
        views.endLabel.setText(fragment.getString(R.string.ayat_x_to_x,
                String.valueOf(views.rangeBar.getLeftIndex() +1),
                String.valueOf(views.rangeBar.getRightIndex() +1)));


        return convertView;
    }


}
