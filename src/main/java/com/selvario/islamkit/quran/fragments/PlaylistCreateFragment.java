/*
 * Lets the user build a playlist: a ListView of every surah backed by AyatRangeAdapter, which is
 * handed this fragment, and a drag-and-drop RecyclerView showing the playlist being built. The
 * view is set up in two steps, with the panel, buttons and surah list in onCreateView and the
 * playlist list in onViewCreated, and it is released in onDestroyView. playlistAdapter holds the
 * unwrapped PlaylistAdapter that addItem, getPlaylist, setPlaylist and updateVisibility cast and
 * use. updateVisibility keeps the save and ok buttons and the empty-state text in step with the
 * item count. The host activity must implement PlaylistListener, which is told of each addition.
 */
package com.selvario.islamkit.quran.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.adapters.PlaylistAdapter;
import com.selvario.islamkit.quran.pojo.Playlist;
import com.selvario.islamkit.quran.pojo.PlaylistItem;
import com.selvario.islamkit.quran.pojo.Surah;
import com.selvario.islamkit.quran.utils.CustomSlidingUpPanelLayout;
import com.selvario.islamkit.quran.utils.QuranDataManager;

public class PlaylistCreateFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the fragment is
     * attached.
     */
    PlaylistListener listener;

    private CustomSlidingUpPanelLayout slidingLayout;
    private FloatingActionButton saveButton, okButton;
    private TextView notCreatedText;
    private RecyclerView recyclerView;

    private com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager touchManager;
    private RecyclerView.Adapter playlistAdapter;
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Points a hint at v after a 300 ms delay; the "showCaseOnce" id given to singleUse is what
     * the library keys the single showing on.
     */
    private void showShowcase(View v) {
        new uk.co.deanwild.materialshowcaseview.MaterialShowcaseView.Builder(getActivity())
                .setTarget(v)
                .setDismissText(getString(R.string.ok))
                .setContentText(R.string.showcase_click_plus_btn)
                .setDismissOnTouch(true)
                .setDelay(300)
                .singleUse("showCaseOnce")
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.quran_fragment_playlist, container, false);

        slidingLayout = (CustomSlidingUpPanelLayout) v.findViewById(R.id.sliding_layout);
        saveButton = (FloatingActionButton) v.findViewById(R.id.fabSave);
        okButton = (FloatingActionButton) v.findViewById(R.id.fabOk);
        notCreatedText = (TextView) v.findViewById(R.id.notCreatedTxt);
        RelativeLayout imgParent = (RelativeLayout) v.findViewById(R.id.imgParent);
        ImageView img = (ImageView) v.findViewById(R.id.img);

        showShowcase(img);

        // Both buttons start hidden; updateVisibility reveals them once the playlist holds at
        // least one item.
        okButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(img, "alpha", 1f, 0f);
        fadeOut.setDuration(1000);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(img, "alpha", 0f, 1f);
        fadeIn.setDuration(500);

        final AnimatorSet mAnimationSet = new AnimatorSet();

        // fadeIn is chained after fadeOut: the image goes from alpha 1 to 0 over 1000 ms, then
        // back to 1 over 500 ms, 1.5 s in all, played once.
        mAnimationSet.play(fadeIn).after(fadeOut);

        mAnimationSet.start();
        slidingLayout.setOverlayed(false);
        slidingLayout.setPanelSlideListener(new PanelSlideListener(this, img, imgParent));

        saveButton.setOnClickListener(new PlaylistSaveClickListener(this));
        okButton.setOnClickListener(new PlaylistPlayClickListener(this));


        QuranDataManager dataManager = QuranDataManager.getInstance(getActivity());
        Surah[] suraList = dataManager.getSurahs();

        // Every surah from QuranDataManager goes to the range adapter, which also receives this
        // fragment.
        AyatRangeAdapter adapter = new AyatRangeAdapter(this, getActivity(), suraList);
        ListView listView = (ListView) v.findViewById(R.id.listview);
        listView.setAdapter(adapter);

        return v;
    }

    /**
     * Returns false before onCreateView has run, because slidingLayout is still null then.
     */
    public boolean isPanelExpanded() {
        return slidingLayout != null && slidingLayout.getPanelState() == com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED;
    }

    public void collapsePanel() {
        if (slidingLayout != null) {
            slidingLayout.setPanelState(com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        touchManager = new com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager();
        NinePatchDrawable drawable = (NinePatchDrawable) getResources().getDrawable(R.drawable.cell_shadow5);
        touchManager.setDraggingItemShadowDrawable(drawable);
        // The playlist starts empty. The recycler view gets the drag manager's wrapper, while
        // playlistAdapter keeps the inner PlaylistAdapter so the methods below can cast it.
        PlaylistAdapter adapter = new PlaylistAdapter(getActivity(), new Playlist());
        playlistAdapter = adapter;
        wrappedAdapter = touchManager.createWrappedAdapter(adapter);
        com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(animator);

        // The ItemShadowDecorator with cell_shadow4 is added only below API level 21.
        if (!isLollipopOrNewer()) {
            NinePatchDrawable drawable1 = (NinePatchDrawable) getResources().getDrawable(R.drawable.cell_shadow4);
            recyclerView.addItemDecoration(new com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator(drawable1));
        }
        // Attaching comes last, after the adapter, layout manager and animator are all set on the
        // recycler view.
        touchManager.attachRecyclerView(recyclerView);
    }


    @Override
    public void onPause() {
        // Ends any drag still in progress before the fragment pauses.
        touchManager.cancelDrag();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Teardown order: release touchManager, detach the adapter and animator from the recycler
        // view, then pass the wrapped adapter to WrapperAdapterUtils.releaseAll. Each field is nulled, so a second call
        // skips it through the null checks.
        if (touchManager != null) {
            touchManager.release();
            touchManager = null;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (wrappedAdapter != null) {
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        // After this, addItem, getPlaylist, setPlaylist and updateVisibility cannot be used until
        // onViewCreated runs again, since each casts playlistAdapter.
        playlistAdapter = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement PlaylistListener. Otherwise the cast fails and a
            // new ClassCastException naming the context is thrown, which stops the attach.
            listener = (PlaylistListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnPlaylistFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * With items, both buttons are shown and the empty-state text is hidden by alpha; with none,
     * that is reversed. For example, the first added item gives a size of 1 and reveals both
     * buttons. Clearing to 0 hides them and sets the text alpha back to 1.
     */
    public void updateVisibility() {

        int numAyats = ((PlaylistAdapter) playlistAdapter).getPlaylist().getItems().size();
        if (numAyats > 0) {
            if (saveButton.getVisibility() == View.GONE)
                saveButton.setVisibility(View.VISIBLE);
            if (okButton.getVisibility() == View.GONE)
                okButton.setVisibility(View.VISIBLE);
            if (notCreatedText.getAlpha() > 0) {
                notCreatedText.setAlpha(0);
            }
        } else {
            saveButton.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
            notCreatedText.setAlpha(1);
        }
    }

    /**
     * Uses listener, which is only set between onAttach and onDetach(). The steps run in order: insert
     * the item, show a toast, notify the host, then sync the button visibility.
     */
    public void addItem(PlaylistItem item) {
        ((PlaylistAdapter) playlistAdapter).insertItem(item);
        Toast.makeText(getActivity(), R.string.added_playlist, Toast.LENGTH_SHORT).show();
        listener.onPlaylistModified();
        updateVisibility();
    }

    /**
     * Reads the playlist through the adapter, so it needs a created view.
     */
    public Playlist getPlaylist() {
        return ((PlaylistAdapter) playlistAdapter).getPlaylist();
    }

    /**
     * Replaces the adapter's playlist, then syncs the buttons; loading an empty playlist hides
     * them.
     */
    public void setPlaylist(Playlist playlist) {
        ((PlaylistAdapter) playlistAdapter).setPlaylist(playlist);
        updateVisibility();
    }

    private boolean isLollipopOrNewer() {
        return Build.VERSION.SDK_INT >= 21;
    }
}
