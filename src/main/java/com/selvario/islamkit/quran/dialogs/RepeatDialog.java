/*
 * Lets the user choose a start ayat, an end ayat and a repeat count from an ayat list supplied by
 * the caller. newInstance stores the list in the arguments, and onCreate copies it back into
 * ayats. onCreateView binds the views and, only when a list is present, sizes the start and end
 * bars to it and attaches the package-level listener classes to the bars and buttons, each of
 * which receives this dialog. updateExcerpts shows the note and text of the ayats under both bars,
 * and the host activity must implement RepeatSelectionListener.
 */
package com.selvario.islamkit.quran.dialogs;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.pojo.Ayat;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class RepeatDialog extends DialogFragment {

    /**
     * The caller's selection, index-aligned with both bars: progress n on either bar stands for
     * ayats[n].
     */
    Ayat[] ayats;
    /**
     * Upper bound for the repeat bar, whose max is MAX_REPEAT - 1, so with 50 its progress runs
     * 0..49.
     */
    private final int MAX_REPEAT = 50;
    /**
     * Host activity, set in onAttach and cleared in onDetach, so it is null outside that span.
     */
    RepeatSelectionListener listener;

    @Bind(R.id.startTxt) TextView startTxt;
    @Bind(R.id.startSeekbar) DiscreteSeekBar startSeekbar;
    @Bind(R.id.startPlusBtn) Button startPlusBtn;
    @Bind(R.id.startMinusBtn) Button startMinusBtn;
    @Bind(R.id.endTxt) TextView endTxt;
    @Bind(R.id.endSeekbar) DiscreteSeekBar endSeekbar;
    @Bind(R.id.endPlusBtn) Button endPlusBtn;
    @Bind(R.id.endMinusBtn) Button endMinusBtn;
    /**
     * This is a platform SeekBar, not a DiscreteSeekBar, so it takes setOnSeekBarChangeListener
     * and gets no setMin call; its lower bound stays at the default 0.
     */
    @Bind(R.id.repeatSeekbar) SeekBar repeatSeekbar;
    @Bind(R.id.repeatPlusBtn) Button repeatPlusBtn;
    @Bind(R.id.repeatMinusBtn) Button repeatMinusBtn;
    @Bind(R.id.repeatTxt) TextView repeatTxt;
    @Bind(R.id.startExcerptTxt) TextView startExcerptTxt;
    @Bind(R.id.endExcerptTxt) TextView endExcerptTxt;
    @Bind(R.id.startArabExcerptTxt) TextView startArabExcerptTxt;
    @Bind(R.id.endArabExcerptTxt) TextView endArabExcerptTxt;

    @Bind(R.id.cancelBtn) Button cancelBtn;
    @Bind(R.id.okBtn) Button okBtn;

    public static RepeatDialog newInstance(Ayat[] selections) {
        RepeatDialog fragment = new RepeatDialog();
        fragment.setStyle(STYLE_NO_TITLE, 0);
        Bundle args = new Bundle();
        // The selection travels in the arguments under "ayatlist"; onCreate reads it back with the same
        // key.
        args.putParcelableArray("ayatlist", selections);
        fragment.setArguments(args);
        return fragment;
    }

    public RepeatDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Parcelable[] cannot be cast to Ayat[] as a whole, so the elements are copied into a
            // new Ayat array; System.arraycopy fails with ArrayStoreException if any element is
            // not an Ayat.
            Parcelable[] parcelables = getArguments().getParcelableArray("ayatlist");
            ayats = new Ayat[parcelables.length];
            System.arraycopy(parcelables, 0, ayats, 0, parcelables.length);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quran_repeat_dialog, container, false);
        ButterKnife.bind(this, view);
        try {
            Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/1.ttf");
            endArabExcerptTxt.setTypeface(face);
            startArabExcerptTxt.setTypeface(face);
        } catch (Exception e) {
        }

        // Without a list the bars and buttons are left unconfigured, so nothing indexes a null
        // ayats array.
        if (ayats != null) {
            setupSeekBars();
            setupButtons();
        }
        return view;
    }

    private void setupSeekBars() {
        startSeekbar.setMin(0);
        startSeekbar.setMax(ayats.length - 1);
        startSeekbar.setIndicatorPopupEnabled(false);
        endSeekbar.setMin(0);
        endSeekbar.setMax(ayats.length - 1);
        endSeekbar.setIndicatorPopupEnabled(false);
        repeatSeekbar.setMax(MAX_REPEAT - 1);
        repeatSeekbar.setOnSeekBarChangeListener(new RepeatSeekBarListener(this));
        startSeekbar.setOnProgressChangeListener(new RepeatStartSeekListener(this));
        endSeekbar.setOnProgressChangeListener(new RepeatEndSeekListener(this));
        // The initial selection covers the whole list, start at index 0 and end at the last index:
        // for ten ayats, 0 and 9.
        startSeekbar.setProgress(0);
        endSeekbar.setProgress(ayats.length - 1);
        repeatSeekbar.setProgress(1);
    }

    private void setupButtons() {
        cancelBtn.setOnClickListener(new RepeatCancelListener(this));
        okBtn.setOnClickListener(new RepeatSaveListener(this));
        startPlusBtn.setOnClickListener(new RepeatStartIncrementListener(this));
        startMinusBtn.setOnClickListener(new RepeatStartDecrementListener(this));
        endPlusBtn.setOnClickListener(new RepeatEndIncrementListener(this));
        endMinusBtn.setOnClickListener(new RepeatEndDecrementListener(this));
        repeatPlusBtn.setOnClickListener(new RepeatIncrementListener(this));
        repeatMinusBtn.setOnClickListener(new RepeatSeekbarDecrementListener(this));
    }

    /**
     * Both positions stay within 0..ayats.length - 1 because both bars were given that range in
     * setupSeekBars; with start 2 and end 5 it shows the note and text of ayats[2] and ayats[5].
     */
    final void updateExcerpts() {
        int start = startSeekbar.getProgress();
        int end = endSeekbar.getProgress();
        startExcerptTxt.setText(ayats[start].getNote());
        startArabExcerptTxt.setText(ayats[start].getText());
        endExcerptTxt.setText(ayats[end].getNote());
        endArabExcerptTxt.setText(ayats[end].getText());
    }

    /**
     * Fails at attach time with a ClassCastException when the host activity does not implement
     * RepeatSelectionListener, instead of failing later when the listener is used.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (RepeatSelectionListener) activity;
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

}
