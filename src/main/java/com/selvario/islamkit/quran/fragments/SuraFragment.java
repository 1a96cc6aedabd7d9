/*
 * Displays the ayats of one surah in a vertical list with sticky headers, opened at a chosen ayat.
 * newInstance packs the ayats, start position and search-dialog flag into the arguments. onCreate
 * copies them back and reads the display settings and Arabic font, and onCreateView wires the
 * adapter, the header and item touch listeners and the fast-scroll strip. AyatAdapter and the
 * listener classes are built with this fragment, and reloadPreferences refreshes the display
 * fields they sit beside. The fast-scroll strip is faded by animateFastScrollVisibility and hidden
 * again by hideControls posted on hideHandler. The host activity must implement AyatListener.
 */
package com.selvario.islamkit.quran.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.adapters.ItemTouchListener;
import com.selvario.islamkit.quran.adapters.RecyclerItemClickListener;
import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.thedazzler.droidicon.badges.DroidiconBadge;

public class SuraFragment extends Fragment {

    int transcriptColor;
    Typeface typeface;
    int translationColor;
    int arabicColor;
    /**
     * Which of the three text kinds are shown; each defaults to true when no preference is stored.
     */
    boolean arabicEnabled, translationEnabled, transcriptionEnabled;
    private int selectedAyat;

    RecyclerView recyclerView;

    AyatListener listener;
    Ayat[] ayats;
    boolean searchDialog;

    ScrollView fastScrollView;
    private LinearLayout fastScrollLayout;
    com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration headersDecoration;
    private DroidiconBadge ayatAccessBadge;

    /**
     * Default to 30 and 20 when no preference is stored.
     */
    int lineSpacing;
    int textSize;

    /**
     * Bound to the main looper, so the hide runnable runs on the UI thread.
     */
    private final Handler hideHandler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, which lets removeCallbacks cancel a pending hide before it is
     * posted again.
     */
    private final HideControlsRunnable hideControls = new HideControlsRunnable(this);


    public static SuraFragment newInstance(
            Ayat[] ayats, int selectedAyat, boolean searchDialog) {
        SuraFragment fragment = new SuraFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("ayatlist", ayats);
        args.putInt("selectedAyat", selectedAyat);
        args.putBoolean("searchDialog", searchDialog);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getParcelableArray returns a Parcelable[], which cannot be cast to Ayat[]. arraycopy
            // moves the elements into a new Ayat[] and throws ArrayStoreException if any element
            // is not an Ayat.
            Parcelable[] parcelables = getArguments().getParcelableArray("ayatlist");
            ayats = new Ayat[parcelables.length];
            System.arraycopy(parcelables, 0, ayats, 0, parcelables.length);
            // Missing keys give 0 and false.
            selectedAyat = getArguments().getInt("selectedAyat");
            searchDialog = getArguments().getBoolean("searchDialog");
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        arabicEnabled = prefs.getBoolean(getString(R.string.prefs_arabic_key), true);
        translationEnabled = prefs.getBoolean(getString(R.string.prefs_translation_key), true);
        transcriptionEnabled = prefs.getBoolean(getString(R.string.prefs_transcription_key), true);

        textSize = prefs.getInt(getString(R.string.prefs_textSize_key), 30);
        lineSpacing = prefs.getInt(getString(R.string.prefs_lineSpacingArabic_key), 20);
        arabicColor = prefs.getInt(getString(R.string.prefs_arabic_color_key),
                getResources().getColor(R.color.arabicColor));
        transcriptColor = prefs.getInt(getString(R.string.prefs_transcript_color_key),
                getResources().getColor(R.color.transcriptColor));
        translationColor = prefs.getInt(getString(R.string.prefs_translation_color_key),
                getResources().getColor(R.color.translationColor));

        try {
            String path = QuranDataManager.getInstance(getContext())
                    .getArabicFont();
            typeface = Typeface.createFromAsset(getActivity().getAssets(), path);
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.quran_fragment_sura, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        ayatAccessBadge = (DroidiconBadge) v.findViewById(R.id.ayatAccessImg);
        fastScrollLayout = (LinearLayout) v.findViewById(R.id.fastScrollLayout);
        fastScrollView = (ScrollView) v.findViewById(R.id.fastScrollView);
        TextView ayatCountText = (TextView) v.findViewById(R.id.ayatCountTxt);
        // Reads ayats, so the arguments must already have been read in onCreate().
        ayatCountText.setText(getString(R.string.x_ayats, countAyatsWithText()));

        // The adapter is built with this fragment and filled from ayats before it is attached.
        AyatAdapter ayatAdapter = new AyatAdapter(this);
        ayatAdapter.addItems(ayats);
        recyclerView.setAdapter(ayatAdapter);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Set on the layout manager before it is attached, so the first layout starts at
        // selectedAyat.
        mLinearLayoutManager.scrollToPosition(selectedAyat);

        recyclerView.setLayoutManager(mLinearLayoutManager);
        // headersDecoration must exist before the click listener below, which receives it.
        headersDecoration = new com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration(ayatAdapter);
        recyclerView.addItemDecoration(headersDecoration);

        // Taps are checked against the sticky headers through headersDecoration and sent to
        // HeaderClickListener. The second touch listener routes item clicks to ItemClickListener
        // along with the adapter.
        RecyclerItemClickListener listener = new RecyclerItemClickListener(recyclerView, headersDecoration);
        listener.setOnItemTapListener(new HeaderClickListener(this));
        recyclerView.addOnItemTouchListener(listener);
        recyclerView.addOnItemTouchListener(new ItemTouchListener(getActivity(), new ItemClickListener(this, ayatAdapter)));

        ayatAdapter.registerAdapterDataObserver(new RefreshDataObserver(this));
        // Needs ayats and all the fast-scroll views found above.
        setupFastScrollButtons();

        ayatCountText.setOnClickListener(new RefreshClickListener(this));
        ayatAccessBadge.setOnClickListener(new RetryClickListener(this));

        return v;
    }

    /**
     * With a LinearLayoutManager, offset 0 puts the ayat at the top of the list; other managers
     * only bring it into view. The adapter then marks it selected. Needs a created view, since
     * recyclerView is dereferenced.
     */
    public void scrollToAyat(int ayatIndex) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(ayatIndex, 0);
        } else {
            recyclerView.getLayoutManager().scrollToPosition(ayatIndex);
        }

        ((AyatAdapter) recyclerView.getAdapter()).setSelectedPosition(ayatIndex);
    }

    /**
     * Always stores the array; the adapter is refilled only when the view exists, and otherwise
     * onCreateView uses the array later. onCreate overwrites ayats from the arguments, so a call
     * made before onCreate is lost.
     */
    public void setAyats(Ayat[] ayats) {
        this.ayats = ayats;
        if (recyclerView != null) {
            AyatAdapter adapter = (AyatAdapter) recyclerView.getAdapter();
            adapter.clear();
            adapter.addItems(ayats);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same keys and defaults as onCreate, and makes the adapter rebind all rows when the
     * view exists.
     */
    public void reloadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        arabicEnabled = prefs.getBoolean(getString(R.string.prefs_arabic_key), true);
        translationEnabled = prefs.getBoolean(getString(R.string.prefs_translation_key), true);
        transcriptionEnabled = prefs.getBoolean(getString(R.string.prefs_transcription_key), true);

        textSize = prefs.getInt(getString(R.string.prefs_textSize_key), 30);
        lineSpacing = prefs.getInt(getString(R.string.prefs_lineSpacingArabic_key), 20);
        arabicColor = prefs.getInt(getString(R.string.prefs_arabic_color_key),
                getResources().getColor(R.color.arabicColor));
        transcriptColor = prefs.getInt(getString(R.string.prefs_transcript_color_key),
                getResources().getColor(R.color.transcriptColor));
        translationColor = prefs.getInt(getString(R.string.prefs_translation_color_key),
                getResources().getColor(R.color.translationColor));

        if (recyclerView != null) {
            AyatAdapter adapter = ((AyatAdapter) recyclerView.getAdapter());
            adapter.notifyDataSetChanged();
        }

        try {
            String path = QuranDataManager.getInstance(getContext())
                    .getArabicFont();
            typeface = Typeface.createFromAsset(getActivity().getAssets(), path);
        } catch (Exception e) {
        }
    }

    public void invalidateHeaders() {
        // headersDecoration is created in the same onCreateView as recyclerView, so a non-null
        // recyclerView is used as the sign that it exists.
        if (recyclerView != null) {
            headersDecoration.invalidateHeaders();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (AyatListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Temporarily show FastScrollView and schedule it for hide after 3000 msec.
     */
    final void showFastScrollTemporarily() {
        // false fades the view in from alpha 0 to 1. The posted runnable hides it after 3000 ms,
        // replacing an earlier call's, and the touch listener gets the handler and runnable.
        animateFastScrollVisibility(false);
        hideHandler.removeCallbacks(hideControls);
        hideHandler.postDelayed(hideControls, 3000);

        // A new touch listener replaces the previous one on every call and receives the same
        // handler and runnable used above.
        fastScrollView.setOnTouchListener(new TouchDelayListener(this, hideHandler, hideControls));
    }

    /**
     * Only ayats whose getAyat() is non-zero are counted in the number shown.
     */
    private int countAyatsWithText() {
        int count = 0;
        for (Ayat ayat : ayats) {
            if (ayat.getAyat() != 0) {
                count++;
            }
        }

        return count;
    }

    public Ayat getCurrentAyat() {
        // Assumes the LinearLayoutManager set in onCreateView. findFirstVisibleItemPosition gives
        // -1 when nothing is shown, which falls into the null branch.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        // Returns null when the index from findFirstVisibleItemPosition() falls outside ayats, so callers must handle null.
        if (firstVisible >= 0 && firstVisible < ayats.length) {
            return ayats[firstVisible];
        } else {
            return null;
        }
    }

    /**
     * Below 30 ayats the strip and badge are hidden, so a surah of 29 ayats gets none. Otherwise
     * ten buttons jump to 10 %, 20 %, and so on up to 100 % of the list.
     */
    private void setupFastScrollButtons() {
        int numAyats = ayats.length;
        int numAyatsPerPage = 10;
        int numOfPages = (int) Math.ceil(numAyats / numAyatsPerPage);
        if (numAyats < 30) {
            fastScrollView.setVisibility(View.GONE);
            ayatAccessBadge.setVisibility(View.INVISIBLE);
        } else {
            for (int i = 1; i <= 10; i++) {
                int perc = i * 10;
                // Maps a percentage to an index from 0 to numAyats - 1 with integer division. For
                // 50 ayats, 10 % gives 10 * 49 / 100 = 4, and 100 % gives 49, the last ayat.
                int index = (perc * (numAyats - 1)) / 100;

                // The label has the form "10 %" followed by a new line and "(sura:ayat)" of the target
                // ayat.
                String label = perc + " %" + "\n(" + ayats[index].getSura() + ":" + ayats[index].getAyat() + ")";
                SpannableString spanString = new SpannableString(label);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);

                Button button = new Button(getActivity());
                button.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                button.setText(spanString);
                button.setTextColor(getResources().getColor(R.color.ayatAccessText));
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                button.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                // The click listener gets the total count and the percentage, not the index
                // computed above.
                button.setOnClickListener(new SeekClickListener(this, numAyats, perc));

                fastScrollLayout.addView(button);
            }

            // Passing true fades the strip from alpha 1 to 0 once the buttons are added.
            animateFastScrollVisibility(true);
        }
    }

    /**
     * true animates alpha from 1 to 0 with HideAnimationListener and does nothing when alpha is
     * already 0. false animates from 0 to 1 with ShowAnimationListener and does nothing at alpha
     * 1. Both run for 500 ms.
     */
    void animateFastScrollVisibility(boolean visible) {
        com.nineoldandroids.animation.ObjectAnimator objectAnimator;
        if (visible) {
            if (fastScrollView.getAlpha() == 0)
                return;

            objectAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(fastScrollView,
                    "alpha", 1f, 0f);
            objectAnimator.addListener(new HideAnimationListener(this));
        } else {
            if (fastScrollView.getAlpha() == 1)
                return;

            objectAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(fastScrollView,
                    "alpha", 0f, 1f);
            objectAnimator.addListener(new ShowAnimationListener(this));
        }

        objectAnimator.setDuration(500);
        objectAnimator.start();
    }
}
