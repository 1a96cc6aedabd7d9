/*
 * Shows the names list in a RecyclerView fed by AsmaAudioRepository, plus nine shortcut labels.
 * The repository is built in onCreate, and its entries go to a new AsmaListAdapter in
 * onCreateView. Row clicks travel from the adapter to the host's OnItemClickedListener, which is
 * captured in onAttach and cleared in onDetach. scrollToPosition and clearSelection are the entry
 * points for moving to and highlighting rows. Landscape uses two columns and other orientations
 * one.
 */
package com.selvario.islamkit.asmaa;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.selvario.islamkit.R;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnItemClickedListener}
 * interface.
 */
public class AsmaMainFragment extends Fragment {

    /**
     * Host activity, set in onAttach and set back to null in onDetach.
     */
    OnItemClickedListener listener;
    private AsmaAudioRepository dataSource;
    private RecyclerView recyclerView;
    private AsmaListAdapter adapter;

    public AsmaMainFragment() {
    }

    /**
     * Creates a new instance with an empty arguments bundle.
     */
    public static AsmaMainFragment newInstance() {
        AsmaMainFragment fragment = new AsmaMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
        }

        dataSource = new AsmaAudioRepository(getActivity());
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        StaggeredGridLayoutManager layoutManager;

        // Uses the same column rule as onCreateView: two columns in landscape, one otherwise. A
        // new layout manager is built rather than changing the span count.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        } else {
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.requestLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.asma_fragment_main, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Tells RecyclerView that changes to the adapter's content never change its own size, so
        // it can skip laying itself out again.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        StaggeredGridLayoutManager layoutManager;

        // Undefined or square orientations reach the default case and get one column, like
        // portrait.
        switch (getActivity().getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                break;
            default:
                layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                break;
        }
        recyclerView.setLayoutManager(layoutManager);

        // The adapter keeps this fragment so its row listeners can reach listener.
        adapter = new AsmaListAdapter(this, getActivity(), dataSource.getEntries());

        recyclerView.setAdapter(adapter);

        addNumberButtons(view);

        return view;
    }

    /**
     * Negative positions clamp to 0, and larger positions pass through unchanged. Nothing happens
     * until onCreateView has created the list and adapter. When select is true the item is also
     * selected.
     */
    public void scrollToPosition(int position, boolean select) {
        if (position < 0) {
            position = 0;
        }
        if (recyclerView != null && adapter != null) {

            // The offset places the row about 40% of the way down the list: a list 1000 px tall
            // gives 1000 / 2.5 = 400 px. Before layout the height is 0, so 150 px is used instead.
            int scrollPos = recyclerView.getHeight() > 0 ? (int) (recyclerView.getHeight() / 2.5) : 150;
            // The cast holds because this fragment only ever sets StaggeredGridLayoutManager
            // instances on the list.
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position, scrollPos);
            adapter.setNeedsRefresh(true);

            if (select) {
                // Selection follows the scroll request; selectItem ignores a position that is
                // already the selected one.
                adapter.selectItem(position);
            }

        }
    }

    /**
     * Needs onCreateView to have run, since the adapter is created there.
     */
    public void clearSelection() {
        adapter.clearSelection();
    }

    /**
     * Adds nine evenly weighted labels reading 10, 20 … 90. Each label's tag holds the same text,
     * which ScrollToTagClickListener parses. Tapping "30" scrolls to index 29, the row labelled
     * 30, without selecting it.
     */
    private void addNumberButtons(View view) {
        LinearLayout linearLayout = (LinearLayout)
                view.findViewById(R.id.buttonsLayout);

        for (int i = 1; i <= 9; i++) {
            TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.MATCH_PARENT, 1.0f);

            TextView textView = new TextView(getActivity());
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setText("" + i * 10);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(10);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setTag("" + i * 10);
            textView.setSoundEffectsEnabled(false);
            textView.setOnClickListener(new ScrollToTagClickListener(this, textView));
            linearLayout.addView(textView);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement OnItemClickedListener fails at attach time instead of at
        // the first row click.
        try {
            listener = (OnItemClickedListener) context;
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

}
