/*
 * Lists the available translations in a full-screen dialog and tracks their downloads. onCreate
 * loads the translations, the selected key and the enabled identifiers from QuranDataManager,
 * registers on the EventBus and orders the list with refreshList. onCreateView then builds the
 * RecyclerView with a TranslationAdapter and sticky section headers. The ImportTask and
 * ImportProgressEvent handlers write progress into each Translation's status and refresh its row.
 * When a download completes, they re-sort the list and offer to switch to the new translation.
 */
package com.selvario.islamkit.quran.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.quran.adapters.ItemTouchListener;
import com.selvario.islamkit.quran.database.ImportProgressEvent;
import com.selvario.islamkit.quran.pojo.Translation;
import com.selvario.islamkit.quran.services.DatabaseImportService;
import com.selvario.islamkit.quran.services.ImportTask;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.selvario.islamkit.quran.utils.QuranUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link TranslationListener} interface
 * to handle interaction events.
 * Use the {@link TranslationsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TranslationsFragment  extends DialogFragment {

    /**
     * Set in onAttach(Activity) from the host activity, which must implement TranslationListener or a
     * ClassCastException is thrown; onDetach() resets it to null.
     */
    TranslationListener listener;

    private RecyclerView recyclerView;
    /**
     * Built in setupRecyclerView, and invalidated after a completed download so the section
     * headers follow the reordered list.
     */
    com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration headersDecoration;
    /**
     * Read from QuranDataManager.getTranslationKey(). refreshList moves the entry with this
     * identifier to the top.
     */
    String selectedTranslationId;
    /**
     * refreshList assigns a new list to this field each time, so code should read the field again
     * rather than keep an old reference.
     */
    ArrayList translations;
    /**
     * Membership here, together with a translation's status, decides which group refreshList puts
     * it in.
     */
    ArrayList enabledTranslationIds;
    /**
     * counts[2] holds the number of rows that refreshList places ahead of the remaining
     * translations.
     */
    int [] counts ;

    private String language;
    /**
     * Fixes the length of counts at three.
     */
    private final int sectionCount = 3;


    /**
     * Registered in onCreate() and unregistered in onDestroy(), so the onEventMainThread handlers below receive
     * ImportProgressEvent and ImportTask on the main thread.
     */
    private EventBus eventBus = EventBus.getDefault();

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, so the
     * language is passed through newInstance arguments instead.
     */
    public TranslationsFragment() {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TranslationsFragment.
     */
    public static TranslationsFragment newInstance(String language) {
        TranslationsFragment fragment = new TranslationsFragment();
        // STYLE_NO_TITLE removes the dialog's title area, and theme 0 keeps the default dialog
        // theme.
        fragment.setStyle(STYLE_NO_TITLE,0);
        // onCreate() reads the language back under the same "lang" key.
        Bundle args = new Bundle();
        args.putString("lang",language);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, language stays null and setupRecyclerView skips the jump to a
        // translation.
        if (getArguments() != null) {
            language = getArguments().getString("lang");
        }
        // Sized by sectionCount, so indexes 0 to 2 are valid.
        counts = new int [sectionCount];
        counts[0] = 0;
        counts[1] =1;
        // These loads must come before refreshList, which sorts and regroups the loaded lists.
        translations = QuranDataManager.getInstance(getActivity()).getTranslationList();

        selectedTranslationId = QuranDataManager.getInstance(getActivity()).getTranslationKey();
        enabledTranslationIds = QuranDataManager.getInstance(getActivity()).reloadTranslations();

        // The handlers below use recyclerView, which is assigned only in onCreateView.
        eventBus.register(this);
        refreshList();
    }

    @Override
    public void onResume() {
        ViewGroup.LayoutParams params  = getDialog().getWindow().getAttributes();
        // Set the Width and Height of the dialog
        params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        // getAttributes() returns WindowManager.LayoutParams, so the cast back holds. Writing the
        // attributes back applies the full-screen size.
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        AppUtils.logDebug("translation fragment onresume");
        super.onResume();
    }


    /**
     * Puts the selected translation first. Next come translations that are enabled with status 0
     * or 100, or not enabled with status 100. All others follow, in comparator order. If the view
     * exists, the adapter is emptied and refilled in this order.
     */
    final void refreshList() {

        Collections.sort(translations, new TranslationComparator(this));

        ArrayList tempList = new ArrayList(translations.size());
        // Looked up after sorting, so the index refers to the sorted list.
        int indexOfSelected = indexOfTranslation(selectedTranslationId);
        if(indexOfSelected > -1)
            tempList.add(translations.remove(indexOfSelected));
        for (int i = 0; i < translations.size(); i++) {

            Translation tr = (Translation) translations.get(i);

            // An enabled translation moves up at status 0 or 100; one that is not enabled moves up
            // only at 100. A translation at 75, or a non-enabled one at 0, stays with the rest.
            if((enabledTranslationIds.contains(tr.getIdentifier()) && (tr.getStatus() == 0 || tr.getStatus() == 100)) ||
                ((!enabledTranslationIds.contains(tr.getIdentifier()) && tr.getStatus() == 100)))
            {
                // i-- keeps the loop on the same index after remove shifts later elements left.
                // Without it, the element after each moved one would be skipped. For example,
                // removing index 3 brings the old index 4 to 3, and i comes back to 3.
                tempList.add(translations.remove(i--));
            }
        }
        // Measured before the rest are appended, so it counts the selected entry plus the moved
        // ones.
        counts[2] = tempList.size();
        tempList.addAll(translations);
        translations = tempList;

        // recyclerView is null when this runs from onCreate. setupRecyclerView then fills the
        // adapter from the list that is already ordered.
        if(recyclerView != null) {
            TranslationAdapter adapter = ((TranslationAdapter) recyclerView.getAdapter());
            adapter.clear();
            adapter.addAll(translations);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.quran_fragment_translation_download, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);

        FloatingActionButton btn = ((FloatingActionButton) v.findViewById(R.id.fab));
        btn.setOnClickListener(new ImportClickListener(this));

        // Needs recyclerView assigned and translations already ordered by onCreate.
        setupRecyclerView();

        return v;
    }

    /**
     * Only starts the import; this method changes no status or row itself.
     */
    public void downloadTranslation(Translation tr){
        QuranUtils.logDebug("downloadTanslation method launched");
        DatabaseImportService.startImport(getActivity(),tr);

    }


    private void setupRecyclerView() {
        TranslationAdapter adapter = new TranslationAdapter(this);


        adapter.addAll(translations);

        recyclerView.setAdapter(adapter);
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        com.twotoasters.jazzylistview.recyclerview.JazzyRecyclerViewScrollListener slideEffect = new com.twotoasters.jazzylistview.recyclerview.JazzyRecyclerViewScrollListener();
        slideEffect.setTransitionEffect(new com.twotoasters.jazzylistview.effects.FlipEffect());
        // The decoration draws its headers from the same adapter, so it must be invalidated
        // whenever the adapter's order changes.
        headersDecoration = new com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecoration);
        recyclerView.setLayoutManager(llm);
        // With no item animator, row changes are drawn at once without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(slideEffect);
        recyclerView.addOnItemTouchListener(new ItemTouchListener(getActivity(), new NoOpItemClickListener(this)));

        // We may have been launched with a specific translation
        // highlighted to jump to
        if(language != null) {
            // index stays 0 when no key equals language. A match at 0 needs no jump, so llm.scrollToPosition is
            // given the row just before the match only for later rows.
            int index = 0;
            for (int i = 0; i < translations.size(); i++) {
                if (((Translation) translations.get(i)).getKey().equals(language)) {
                    index = i;
                    break;
                }
            }
            if (index > 0) {
                llm.scrollToPosition(index-1);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (TranslationListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment keeps no reference to the activity.
        listener = null;
    }


    @Override
    public void onDestroy() {
        // Matches the register call in onCreate, so no events reach this fragment once it is
        // destroyed.
        eventBus.unregister(this);
        super.onDestroy();
    }


    /**
     * Finds the row by matching event.getFilePath() against Translation identifiers.
     */
    public void onEventMainThread(ImportProgressEvent event) {
        if (event.isFailed()) {
            // Expects the event's path to equal some translation identifier. On failure the status
            // is set back to 0, as before the download.
            int position = indexOfTranslation(event.getFilePath());
            TranslationAdapter adapter = ((TranslationAdapter) recyclerView.getAdapter());
            ((Translation) adapter.getItem(position)).setStatus(0);
            adapter.notifyItemChanged(position);
            Snackbar snack = Snackbar.make(recyclerView, "File is missing some ayats and can't be processed... Aborting", 7000).setActionTextColor(Color.WHITE);

            snack.show();
        } else {
            int position = indexOfTranslation(event.getFilePath());
            // Progress p is mapped into the upper half of the status range as (p + 100) / 2, so 0
            // gives 50, 40 gives 70 and 100 gives 100.
            TranslationAdapter adapter = ((TranslationAdapter) recyclerView.getAdapter());
            ((Translation) adapter.getItem(position)).setStatus((event.getProgress() + 100) / 2);

            adapter.notifyItemChanged(position);
            // At 100 the status is 100, so refreshList may move the row into the first group, and
            // the headers are refreshed to match.
            if (event.getProgress() >= 100) {
                counts[2] ++;
                refreshList();
                headersDecoration.invalidateHeaders();
                // The index is looked up again because refreshList reordered translations. The
                // adapter was refilled in the same order, so this position matches the adapter's
                // item.
                Translation tr = (Translation) adapter.getItem(indexOfTranslation(event.getFilePath()));
                Snackbar snack = Snackbar.make(recyclerView,
                        getString(R.string.translation_use_snackbar, tr.getLanguageName(), tr.getTranslator()), 7000).setActionTextColor(Color.WHITE)
                        .setAction(getString(R.string.yes), new SelectTranslationClickListener(this, event, tr));

                snack.show();
            }
        }
    }

    /**
     * Uses the same status mapping as the progress handler: percent 20 gives (20 + 100) / 2 = 60.
     * No re-sort happens here.
     */
    public void onEventMainThread(ImportTask task) {
        int position = indexOfTranslation(task.getTranslation().getIdentifier());
        TranslationAdapter adapter = (TranslationAdapter) recyclerView.getAdapter();
        ((Translation) adapter.getItem(position)).setStatus((task.getPercent() + 100) / 2);
        adapter.notifyItemChanged(position);
        QuranUtils.logDebug("service import: " + (((task.getPercent() + 100) / 2)) + " %");
    }

    /**
     * Searches the current translations in order, comparing by identifier, and returns -1 when
     * nothing matches. filePath must be non-null, because equals is called on it.
     */
    private int indexOfTranslation(String filePath) {
        for (int i = 0; i < translations.size(); i++) {
            if (filePath.equals(((Translation) translations.get(i)).getIdentifier())) {
                return i;
            }
        }
        return -1;
    }

}
