/*
 * Lets the user pick a single ayat by first choosing a sura, hizb or juz and then a position
 * inside it. onCreate loads the three index arrays from QuranDataManager and opens a
 * QuranDatabase. onCreateView binds the views, then setupSeekBars reads the checked radio button
 * into rangeType, sizes the start bar to the matching index and calls updateRange, which queries
 * the ayats of the selected unit into ayats and sizes the end bar to them. showSelectedExcerpt
 * turns the end bar's position into selectedAyat and shows its text and note. The state fields are
 * package-private and each listener class receives this dialog, and the host activity must
 * implement OnAyatSelectedListener.
 */
package com.selvario.islamkit.quran.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Hizb;
import com.selvario.islamkit.quran.pojo.Juz;
import com.selvario.islamkit.quran.pojo.Surah;
import com.selvario.islamkit.quran.database.QuranDatabase;
import com.selvario.islamkit.quran.utils.QuranDataManager;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class QuickAccessDialog extends DialogFragment {

    /**
     * Ayat under the end bar, set by showSelectedExcerpt from ayats, so it changes whenever
     * updateRange loads a new range.
     */
    Ayat selectedAyat;
    private  QuranDatabase quranDb;
    /**
     * One of RANGE_SURA, RANGE_HIZB or RANGE_JUZ, chosen in setupSeekBars from the checked radio
     * button; updateRange switches on it, and if no known button is checked it keeps its previous
     * value, which is 0 (sura) on first use.
     */
    int rangeType;
    private final int RANGE_SURA = 0;
    private final int RANGE_HIZB 	= 1;
    private final int RANGE_JUZ 	= 2;
    /**
     * Loaded once in onCreate; the start bar's progress is used directly as an index into the
     * array matching rangeType, so the bar's max is that array's length minus one.
     */
    private Surah[] suras;
    private Hizb[] hizbs;
    private Juz[] juzs;
    private QuranDataManager quranIndex;
    @Bind(R.id.radioGroup) RadioGroup radioGroup;
    @Bind(R.id.startTitle) TextView startTitle;
    @Bind(R.id.startTxt) TextView startTxt;
    @Bind(R.id.startExcerptTxt) TextView arabicExcerptTxt;
    @Bind(R.id.endExcerptTxt) TextView transcriptExcerptTxt;

    @Bind(R.id.startSeekbar) DiscreteSeekBar startSeekbar;
    @Bind(R.id.startPlusBtn) Button startPlusBtn;
    @Bind(R.id.startMinusBtn) Button startMinusBtn;
    @Bind(R.id.endTitle) TextView endTitle;
    @Bind(R.id.endTxt) TextView endTxt;
    @Bind(R.id.endSeekbar) DiscreteSeekBar endSeekbar;
    @Bind(R.id.endPlusBtn) Button endPlusBtn;
    @Bind(R.id.endMinusBtn) Button endMinusBtn;
    @Bind(R.id.cancelBtn) Button cancelBtn;
    @Bind(R.id.okBtn) Button okBtn;

    private long timestamp = 0;

    /**
     * Ayats of the currently selected sura, hizb or juz; the end bar's progress indexes this
     * array, which is why updateRange sets the end bar max to ayats.length - 1.
     */
    Ayat[] ayats;
    /**
     * Host activity, set in onAttach and cleared in onDetach, so it is null outside that span.
     */
    OnAyatSelectedListener listener;

    /**
     * Creates the dialog without a title bar and with an empty argument bundle; no selection is
     * passed in.
     */
    public static  QuickAccessDialog newInstance() {
        QuickAccessDialog fragment =  new QuickAccessDialog();
        fragment.setStyle(STYLE_NO_TITLE, 0);
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; setup
     * goes through newInstance and the lifecycle methods instead.
     */
    public QuickAccessDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }

        // The index arrays must be filled before onCreateView, because setupSeekBars reads their
        // lengths and updateRange indexes them.
        quranIndex = QuranDataManager.getInstance(getActivity());
        suras = quranIndex.getSurahs();
        hizbs = quranIndex.getHizbs();
        juzs = quranIndex.getJuzs();
        quranDb = new QuranDatabase(getActivity());
        // Stays open while the dialog exists and is closed in onDestroyView(), so every range query can reuse
        // it.
        quranDb.openDatabase();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quran_quickaccess_dialog, container, false);
        ButterKnife.bind(this, view);

        try {
            // If the font asset cannot be loaded, the exception is swallowed and the excerpt keeps
            // its default typeface.
            Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/1.ttf");
            arabicExcerptTxt.setTypeface(face);
        } catch (Exception e) { }

        // setupSeekBars runs before the radio listener is attached, so the first configuration
        // comes from whichever button the layout checks.
        setupSeekBars();
        setupButtons();
        radioGroup.setOnCheckedChangeListener(new QuickAccessRadioListener(this));
        return view;
    }

    final void setupSeekBars() {
        int max;
        // Example: with the hizb button checked and an index of 60 entries, max is 60 and the
        // start bar runs 0..59.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.suraRB:
                rangeType = RANGE_SURA;
                max = suras.length;
                startTitle.setText(getString(R.string.sura));
                endTitle.setText(getString(R.string.ayat));
                break;
            case R.id.hizbRB:
                rangeType = RANGE_HIZB;
                max = hizbs.length;
                startTitle.setText(getString(R.string.hizb));
                endTitle.setText(getString(R.string.sura)+"/"+getString(R.string.ayat));
                break;
            case R.id.juzRB:
                rangeType = RANGE_JUZ;
                max = juzs.length;
                startTitle.setText(getString(R.string.juz));
                endTitle.setText(getString(R.string.sura)+"/"+getString(R.string.ayat));
                break;
            // With no known button checked, 114 is used as the bar size and rangeType is left as
            // it was.
            default:
                max = 114;
        }

        startSeekbar.setMin(0);
        startSeekbar.setMax(max-1);
        startSeekbar.setIndicatorPopupEnabled(false);
        endSeekbar.setMin(0);
        // updateRange reads the start bar's progress and sets the end bar's max, so it must come
        // after the start bar's range is set.
        updateRange();
        endSeekbar.setIndicatorPopupEnabled(false);

        startSeekbar.setOnProgressChangeListener(new QuickAccessBarListener(this));
        endSeekbar.setOnProgressChangeListener(new QuickAccessSeekBarListener(this));
        startSeekbar.setProgress(0);
        endSeekbar.setProgress(0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    private void setupButtons() {
        cancelBtn.setOnClickListener(new QuickAccessDismissListener(this));
        okBtn.setOnClickListener(new QuickAccessApplyListener(this));
        startPlusBtn.setOnClickListener(new StartSeekbarIncrementListener(this));
        startMinusBtn.setOnClickListener(new StartSeekbarDecrementListener(this));
        endPlusBtn.setOnClickListener(new EndSeekbarIncrementListener(this));
        endMinusBtn.setOnClickListener(new EndSeekbarDecrementListener(this));
    }

    /**
     * Only the end bar's position is used: with the end bar at 3 it shows ayats[3], the fourth
     * ayat of the loaded range; the start bar only decides which range is loaded.
     */
    final void showSelectedExcerpt() {
        int start = startSeekbar.getProgress();
        int end = endSeekbar.getProgress();
        selectedAyat = ayats[end];
        arabicExcerptTxt.setText(selectedAyat.getText());
        transcriptExcerptTxt.setText(selectedAyat.getNote());
    }

    // Loads the ayats of the selected sura, hizb or juz into the end seekbar
    final void updateRange() {
        // The end bar is reset to 0 before the new ayats are loaded so that showSelectedExcerpt
        // reads index 0, which exists in any non-empty result even if the previous range was
        // longer.
        int selected = startSeekbar.getProgress();
        endSeekbar.setProgress(0);
        switch (rangeType) {
            case RANGE_SURA:
                // selected is the start bar's 0-based progress, so progress 0 picks the first sura
                // in the index.
                Surah sura = suras[selected];
                // Ayats 1 to getAyahCount() of one sura: for a sura of 7 ayats the end bar runs
                // 0..6.
                ayats = quranDb.getAyatsInRange(sura.getNumber(), 1, sura.getNumber(), sura.getAyahCount());
                startTxt.setText(sura.getNumber() + "-" + sura.getNameEnglish());
                endSeekbar.setMax(ayats.length - 1);
                // The end text reads 1 because the end bar was just reset to the sura's first
                // ayat.
                endTxt.setText("1");
                showSelectedExcerpt();
                break;

            case RANGE_HIZB:
                Hizb hizb = hizbs[selected];
                ayats = quranDb.getHizbAyats(hizb.getNumber());
                startTxt.setText(hizb.getNumber() + "");
                endSeekbar.setMax(ayats.length - 1);
                // Hizb and juz ranges can span several suras, so the first ayat is labelled as
                // "sura : ayat" rather than by ayat number alone.
                endTxt.setText(ayats[0].getSura() + " : " + ayats[0].getAyat());
                showSelectedExcerpt();
                break;

            case RANGE_JUZ:
                Juz juz = juzs[selected];
                ayats = quranDb.getJuzAyats(juz.getNumber());
                startTxt.setText(juz.getNumber() + "");
                endSeekbar.setMax(ayats.length - 1);
                endTxt.setText(ayats[0].getSura() + " : " + ayats[0].getAyat());
                showSelectedExcerpt();
                break;
        }
    }

    /**
     * Fails at attach time with a ClassCastException when the host context does not implement
     * OnAyatSelectedListener, instead of failing later when the listener is used.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            listener = (OnAyatSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        if(quranDb != null){
            quranDb.close();
        }
        super.onDestroyView();
    }
}
