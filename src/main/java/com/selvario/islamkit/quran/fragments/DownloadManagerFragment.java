/*
 * Lists suras for audio download with one reciter, a filter, per-sura selection and running
 * counts. onCreateView loads allSuras, applies filter 1, fills the reciter spinner and the list,
 * and with autoStart launches a LoadAyatsTask; the host, which must be a ProgressListener, then
 * calls startCollectTask, startDeleteTask, filterSuras or selectAll. displayedSuras is the
 * filtered view of allSuras, and selectedFlags is indexed by sura number minus one, so sura
 * numbers must run from 1 to allSuras.length. A sura whose ayat array is null or empty counts as
 * downloaded; otherwise the array lists the ayats still missing.
 */
package com.selvario.islamkit.quran.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.adapters.ItemTouchListener;
import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Reciter;
import com.selvario.islamkit.quran.pojo.Surah;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.selvario.islamkit.quran.utils.QuranUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.angmarch.views.NiceSpinner;

public class DownloadManagerFragment extends Fragment {

    /**
     * A single collect task: while it is non-null, startCollectTask launches no other one, and
     * onDetach cancels it.
     */
    LoadAyatsTask collectDataTask;
    @Bind(R.id.container)
    LinearLayout llContainer;
    @Bind(R.id.niceSpinner)
    NiceSpinner niceSpinner;

    /**
     * Current filtered subset of allSuras; the selection and delete methods walk this array.
     */
    Surah[] displayedSuras;
    Surah[] allSuras;
    boolean[] selectedFlags;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    @Bind(R.id.selectedSuraTxt)
    TextView selectedSuraTxt;
    @Bind(R.id.alreadyDldedTxt)
    TextView alreadyDldedTxt;
    @Bind(R.id.displayedSuraTxt)
    TextView displayedSuraTxt;

    /**
     * Shown by updateCountsText; downloadedCount starts at 0 in onCreateView and drops by one for
     * each downloaded sura deleted.
     */
    public int selectedSuraCount, selectedAyatCount, downloadedCount;
    Reciter[] reciters;
    /**
     * Index into reciters of the reciter returned by getSelectedReciter, found in
     * setupReciterSpinner.
     */
    int reciterIndex;

    ProgressListener listener;
    private boolean autoStart;
    /**
     * 1 shows all suras, 2 the downloaded ones, and 3 those still listing missing ayats.
     */
    private int filterMode = 1;

    public static DownloadManagerFragment newInstance(boolean autoStart) {
        DownloadManagerFragment fragment = new DownloadManagerFragment();
        Bundle args = new Bundle();
        // Read back under the same key in onCreate().
        args.putBoolean("param1", autoStart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            autoStart = getArguments().getBoolean("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.quran_fragment_dl_manager, container, false);
        ButterKnife.bind(this, v);
        allSuras = QuranDataManager.getInstance(getActivity()).getSurahs();

        // set filter to ALL
        filterSuras(1);

        setupReciterSpinner();
        // Runs after filterSuras(1), so displayedSuras is set; that call skipped its redraw
        // because no adapter existed yet.
        setupRecyclerView(displayedSuras);

        downloadedCount = 0;
        selectedSuraCount = 0;
        // Sized while filter 1 shows every sura, so there is one slot per sura.
        selectedFlags = new boolean[displayedSuras.length];
        for (int i = 0; i < displayedSuras.length; i++) {
            selectedFlags[i] = false;
        }

        // Kept in collectDataTask so startCollectTask starts no second run and onDetach() can stop this
        // one.
        if (autoStart) {
            collectDataTask = new LoadAyatsTask(DownloadManagerFragment.this);
            collectDataTask.execute("go");
        }
        return v;
    }

    private void setupRecyclerView(Surah[] surahs) {

        DownloadListAdapter adapter = new DownloadListAdapter(this);
        adapter.addItems(surahs);
        recyclerview.setAdapter(adapter);
        updateCountsText();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        com.twotoasters.jazzylistview.recyclerview.JazzyRecyclerViewScrollListener animator = new com.twotoasters.jazzylistview.recyclerview.JazzyRecyclerViewScrollListener();
        animator.setTransitionEffect(new com.twotoasters.jazzylistview.effects.SlideInEffect());

        recyclerview.setLayoutManager(mLinearLayoutManager);
        recyclerview.addOnScrollListener(animator);

        // Row taps go to SuraToggleClickListener, with this adapter and the array shown at setup.
        recyclerview.addOnItemTouchListener(new ItemTouchListener(getActivity(), new SuraToggleClickListener(this, adapter, surahs)));
    }

    private void setupReciterSpinner() {
        Reciter current = QuranDataManager.getInstance(getActivity()).getSelectedReciter();
        reciters = QuranDataManager.getInstance(getActivity()).getReciters();
        String[] reciternames = new String[reciters.length];
        reciterIndex = 0;

        // reciterIndex stays 0 if no reciter matches the selected one's id; with several matches,
        // the last one wins. current must not be null.
        for (int i = 0; i < reciternames.length; i++) {
            Reciter r = reciters[i];
            reciternames[i] = r.getName();

            if (current.getId() == r.getId()) {
                reciterIndex = i;
            }
        }
        niceSpinner.attachDataSource(Arrays.asList(reciternames));
        niceSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        niceSpinner.setSelectedIndex(reciterIndex);
    }

    /**
     * Clears the selection and launches a LoadAyatsTask only when none is held; otherwise it just
     * logs.
     */
    public void startCollectTask() {
        if (collectDataTask == null) {
            QuranUtils.logDebug("collectDataTask == null");

            // run collect data task
            selectAll(false);

            collectDataTask = new LoadAyatsTask(DownloadManagerFragment.this);
            collectDataTask.execute("go");
        } else {
            QuranUtils.logDebug("collectDataTask != null");
        }
    }

    public void startDeleteTask() {
        // Starts a new DeleteAudioTask on each call.
        new DeleteAudioTask(this).execute("delete");
    }

    /**
     * Deletes the audio of every selected displayed sura and lists all its ayats as missing, with empty
     * text.
     */
    final void deleteSelectedAudio() {
        for (int i = 0; i < displayedSuras.length; i++) {
            Surah s = displayedSuras[i];

            if (selectedFlags[s.getNumber() - 1]) {
                int ayahCount = s.getAyahCount();
                // a sura counts as downloaded while none of its ayats is listed as missing
                boolean wasDownloaded = s.getAyat() == null || s.getAyat().length == 0;
                boolean hasBismillah = QuranDataManager.getInstance(getActivity()).hasBismillah(s.getNumber());

                // delete the sura's audio files of the reciter the manager shows
                QuranDataManager.getInstance(getActivity()).deleteSurahAudio(s, getSelectedReciter());

                // With a bismillah, the missing list starts at ayat 0 and has ayahCount + 1
                // entries; otherwise it starts at 1. For ayahCount 7 this gives entries 0..7
                // (eight) or 1..7 (seven).
                int offset = hasBismillah ? 0 : 1;
                Ayat[] missing = new Ayat[hasBismillah ? ayahCount + 1 : ayahCount];
                for (int k = offset, position = 0; k <= ayahCount; k++, position++) {
                    missing[position] = new Ayat(s.getNumber(), k, "");
                }
                s.setAyat(missing);

                // update the counts
                if (wasDownloaded) downloadedCount--;
            }
        }
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    /**
     * Any mode other than 1 to 3 keeps displayedSuras as it is but still stores the mode.
     */
    public void filterSuras(int mode) {
        if (mode == 1) {
            displayedSuras = allSuras;
        }

        if (mode == 2) {
            ArrayList<Surah> missing = new ArrayList<>();
            for (Surah s : allSuras) {
                // A null or empty ayat array means nothing is missing, so mode 2 keeps the
                // downloaded suras.
                if (s.getAyat() == null || s.getAyat().length == 0) {
                    missing.add(s);
                }
            }
            displayedSuras = missing.toArray(new Surah[missing.size()]);
        }

        if (mode == 3) {
            ArrayList<Surah> missing = new ArrayList<>();
            for (Surah s : allSuras) {
                // Mode 3 keeps the suras that still list missing ayats.
                if (s.getAyat() != null && s.getAyat().length > 0) {
                    missing.add(s);
                }
            }
            displayedSuras = missing.toArray(new Surah[missing.size()]);
        }

        // save the filter mode
        filterMode = mode;

        // redraw the list
        if (recyclerview != null && recyclerview.getAdapter() != null) {
            DownloadListAdapter adapter = (DownloadListAdapter) recyclerview.getAdapter();

            adapter.clear();
            adapter.addItems(displayedSuras);
            recyclerview.getAdapter().notifyDataSetChanged();

            selectAll(false);
            updateCountsText();
        }
    }

    public int getFilterMode() {
        return filterMode;
    }

    public int getSelectedSuraCount() {
        return selectedSuraCount;
    }

    public Reciter getSelectedReciter() {
        return reciters[reciterIndex];
    }

    final void updateCountsText() {
        // Skips while views are unbound, e.g. after onDestroyView() unbinds them; the three texts are bound
        // and unbound together.
        if (displayedSuraTxt != null) {
            displayedSuraTxt.setText(getString(R.string.x_suras_displayed, displayedSuras.length));
            alreadyDldedTxt.setText(getString(R.string.x_suras_downloaded, downloadedCount));
            selectedSuraTxt.setText(getString(R.string.x_suras_selected, selectedSuraCount)
                    + " - " + getString(R.string.x_ayats, selectedAyatCount));
        }
    }

    /**
     * Sets the flag of every displayed sura and recounts from zero; with true, the ayat count sums
     * getAyahCount, e.g. suras of 7 and 286 ayats give 293. It needs the adapter, so it must run
     * while the view exists.
     */
    public void selectAll(boolean select) {
        selectedSuraCount = 0;
        selectedAyatCount = 0;

        for (int i = 0; i < displayedSuras.length; i++) {
            Surah s = displayedSuras[i];
            // set recyclerview flag to true/false
            selectedFlags[s.getNumber() - 1] = select;

            if (select) {
                selectedAyatCount += s.getAyahCount();
                selectedSuraCount++;
            }
        }
        updateCountsText();
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    /**
     * Collects the listed missing ayats of each selected displayed sura; downloaded suras add
     * none, so a selection of only downloaded suras yields an empty array.
     */
    public Ayat[] getSelectedAyats() {
        ArrayList<Ayat> ayats = new ArrayList<>();

        for (int i = 0; i < displayedSuras.length; i++) {
            Surah s = displayedSuras[i];

            if (selectedFlags[s.getNumber() - 1]) {
                Ayat[] surahAyats = s.getAyat();
                if (surahAyats != null && surahAyats.length > 0) {
                    ayats.addAll(Arrays.asList(s.getAyat()));
                }
            }
        }

        return ayats.toArray(new Ayat[ayats.size()]);
    }

    /**
     * Returns the selected suras in displayed order, whether downloaded or not.
     */
    public Surah[] getSelectedSuras() {
        ArrayList<Surah> suras = new ArrayList<>();

        for (int i = 0; i < displayedSuras.length; i++) {
            Surah s = displayedSuras[i];

            if (selectedFlags[s.getNumber() - 1]) {
                suras.add(s);
            }
        }

        return suras.toArray(new Surah[suras.size()]);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a ProgressListener fails here, at attach time.
        try {
            listener = (ProgressListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;

        // Stops the task's reader, then cancels the task and allows its thread to be interrupted.
        if (collectDataTask != null) {
            collectDataTask.cancelReader();
            collectDataTask.cancel(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the six bound views to null, which updateCountsText checks for before
        // writing.
        ButterKnife.unbind(this);
    }
}
