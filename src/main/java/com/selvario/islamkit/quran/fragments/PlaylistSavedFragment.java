/*
 * Shows the saved playlists in a two-column staggered grid. onCreateView binds views with
 * ButterKnife, loads all playlists from QuranDataManager into a SavedPlaylistAdapter and adds a
 * card effect on scroll, and onDestroyView unbinds. updatePlaylist lets the host append a newly
 * saved playlist while the view exists. The host activity must implement SelectableMarker.
 */
package com.selvario.islamkit.quran.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.quran.adapters.SavedPlaylistAdapter;
import com.selvario.islamkit.quran.pojo.ListPlaylist;
import com.selvario.islamkit.quran.pojo.Playlist;
import com.selvario.islamkit.quran.utils.QuranDataManager;

public class PlaylistSavedFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach.
     */
    private SelectableMarker listener;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The arguments bundle is set but empty, and onCreate reads nothing from it.
     */
    public static PlaylistSavedFragment newInstance() {
        PlaylistSavedFragment fragment = new PlaylistSavedFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.quran_fragment_playlist_saved, container, false);
        // Must run before recyclerView is touched, since this call fills that field.
        ButterKnife.bind(this, rootView);

        // Playlists are read anew each time the view is created, so a recreated view shows what
        // the data manager holds at that moment.
        ListPlaylist playlists = QuranDataManager.getInstance(getActivity()).getPlaylists();

        AppUtils.logDebug("listplaylist = " + playlists);

        SavedPlaylistAdapter adapter = new SavedPlaylistAdapter(getActivity(), playlists);
        recyclerView.setAdapter(adapter);

        com.twotoasters.jazzylistview.recyclerview.JazzyRecyclerViewScrollListener scrollListener = new com.twotoasters.jazzylistview.recyclerview.JazzyRecyclerViewScrollListener();
        com.twotoasters.jazzylistview.effects.CardsEffect mAnimatorFactory = new com.twotoasters.jazzylistview.effects.CardsEffect();
        scrollListener.setTransitionEffect(mAnimatorFactory);
        // The scroll listener applies CardsEffect to items as they scroll into view.
        recyclerView.addOnScrollListener(scrollListener);
        // Two spans.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        return rootView;
    }

    /**
     * Before the view is bound, or after onDestroyView() unbinds it, recyclerView is null and the playlist is
     * only logged and dropped. Otherwise the adapter is assumed to be the SavedPlaylistAdapter set
     * in onCreateView.
     */
    public void updatePlaylist(Playlist playlist) {
        if (recyclerView != null) {
            ((SavedPlaylistAdapter) recyclerView.getAdapter()).addPlaylist(playlist);
        } else {
            Log.d("Islam Kit", "recyclerView == null");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement SelectableMarker, the cast fails and a
            // ClassCastException carrying the context's description is thrown.
            listener = (SelectableMarker) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnPlaylistSavedFragment");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls recyclerView, which switches updatePlaylist to its log-only branch.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
