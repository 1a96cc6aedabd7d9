/*
 * Shows the stored bookmarks in a scrolling list and lets the host activity add, sort, compare and
 * save them. The adapter built in onCreateView holds the working list; saveBookmarks writes that
 * list back through QuranDataManager and notifies the host, and hasBookmarkChanges compares it
 * with the stored list. Every public method reads the adapter from recyclerView, so each one must
 * run between onCreateView and onDestroyView.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.pojo.Bookmark;
import com.selvario.islamkit.quran.utils.QuranDataManager;

import java.util.ArrayList;

public class BookmarksFragment extends Fragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Host callback, set in onAttach and cleared in onDetach.
     */
    PojoCallback listener;

    @Bind(R.id.displayedBookmarksTxt)
    TextView displayedBookmarksTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.quran_fragment_bookmarks, container, false);
        ButterKnife.bind(this, v);

        QuranDataManager manager = QuranDataManager.getInstance(getActivity());
        ArrayList<Bookmark> bookmarks = manager.getBookmarks();
        BookmarksAdapter adapter = new BookmarksAdapter(this, bookmarks);

        // The tilt effect animates rows as they scroll in.
        com.twotoasters.jazzylistview.recyclerview.JazzyRecyclerViewScrollListener animator = new com.twotoasters.jazzylistview.recyclerview.JazzyRecyclerViewScrollListener();
        animator.setTransitionEffect(new com.twotoasters.jazzylistview.effects.TiltEffect());

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(animator);

        // Called after setAdapter because it reads the list from the adapter.
        updateCountText();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a PojoCallback fails here, at attach time.
        try {
            listener = (PojoCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnBookmarksInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets recyclerView and displayedBookmarksTxt to null.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * Writes the adapter's list to QuranDataManager, then calls onBookmarksSaved on the host.
     */
    public void saveBookmarks() {
        ArrayList<Bookmark> adapterList = ((BookmarksAdapter) recyclerView.getAdapter()).getBookmarks();
        QuranDataManager.getInstance(getActivity()).saveBookmarks(adapterList);
        listener.onBookmarksSaved();
    }

    /**
     * Compares position by position, so order matters: stored [(2,255),(1,1)] against adapter
     * [(1,1),(2,255)] differs at index 0. A size difference settles the result first; otherwise
     * the first mismatch in sura, ayah or text stops the loop.
     */
    public boolean hasBookmarkChanges() {
        boolean hasChanges = false;
        ArrayList<Bookmark> datamangerList = QuranDataManager.getInstance(getActivity()).getBookmarks();
        ArrayList<Bookmark> adapterList = ((BookmarksAdapter) recyclerView.getAdapter()).getBookmarks();

        if (datamangerList.size() != adapterList.size()) {
            hasChanges = true;
        } else {
            for (int i = 0; i < datamangerList.size(); i++) {
                Bookmark w1 = datamangerList.get(i);
                Bookmark w2 = adapterList.get(i);

                if (w1.getSurah() != w2.getSurah() ||
                        w1.getAyah() != w2.getAyah()) {
                    hasChanges = true;
                    break;
                }
                if (!w1.getText().equals(w2.getText())) {
                    hasChanges = true;
                    break;
                }
            }
        }
        return hasChanges;
    }

    /**
     * Adds or updates the bookmark through the adapter and refreshes the count; nothing is stored
     * until saveBookmarks.
     */
    public void addBookmark(Bookmark bookmark) {
        BookmarksAdapter adapter = (BookmarksAdapter) recyclerView.getAdapter();

        adapter.addOrUpdateBookmark(bookmark);

        updateCountText();
    }

    /**
     * A null or empty list shows the no-bookmark text; otherwise the count fills the format, e.g.
     * 3 bookmarks fill x_bookmark_created with 3.
     */
    final void updateCountText() {
        BookmarksAdapter adapter = (BookmarksAdapter) recyclerView.getAdapter();
        ArrayList<Bookmark> adapterList = adapter.getBookmarks();

        if (adapterList == null || adapterList.size() == 0) {
            displayedBookmarksTxt.setText(getString(R.string.no_bookmark_created));
        } else {
            displayedBookmarksTxt.setText(getString(R.string.x_bookmark_created, adapterList.size()));
        }
    }

    /**
     * Only the adapter reorders; nothing is saved here.
     */
    public void sortBookmarks(int sortMode) {
        BookmarksAdapter adapter = (BookmarksAdapter) recyclerView.getAdapter();
        adapter.sortBookmarks(sortMode);
    }
}
