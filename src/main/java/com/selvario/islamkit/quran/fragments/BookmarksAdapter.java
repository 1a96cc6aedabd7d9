/*
 * Shows a list of Bookmark objects as RecyclerView cards for its BookmarksFragment.
 * onCreateViewHolder inflates a card into a CardViewHolder, and onBindViewHolder fills it from the
 * bookmark at that position, getting strings through the fragment and attaching click listeners
 * that receive this adapter. The bookmarks list is the shared state: addOrUpdateBookmark and
 * sortBookmarks change it in place, then call notifyDataSetChanged so the cards are drawn again.
 */
package com.selvario.islamkit.quran.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.pojo.Bookmark;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * Binds Bookmark bookmarks to card views for a BookmarksFragment.
 */
public class BookmarksAdapter extends RecyclerView.Adapter{

    /**
     * Elements are cast to Bookmark in bindBookmark and addOrUpdateBookmark, so only Bookmark
     * instances belong in this list.
     */
    ArrayList bookmarks;
    final BookmarksFragment fragment;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindBookmark(((CardViewHolder) viewHolder), position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createBookmarkHolder(viewGroup, viewType);
    }


    public BookmarksAdapter(BookmarksFragment fragment, ArrayList bookmarks) {
        this.fragment = fragment;
        // A null list is replaced by an empty one, so the other methods can use bookmarks without
        // a null check.
        if (bookmarks != null)
            this.bookmarks = bookmarks;
        else
            this.bookmarks = new ArrayList();
    }

    public CardViewHolder createBookmarkHolder(ViewGroup viewGroup, int viewType) {

        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quran_bookmark_card, viewGroup, false);
        return new CardViewHolder(this,item);
    }

    public void bindBookmark(CardViewHolder holder, final int pos) {
        final Bookmark bookmark = (Bookmark) bookmarks.get(pos);
        Calendar cal = Calendar.getInstance();
        // The zone's offset at the current moment is subtracted from both stored stamps before
        // formatting. In a zone two hours ahead, the offset is 7,200,000 ms, so each stamp moves
        // back by that much.
        final int offset = cal.getTimeZone().getOffset(cal.getTimeInMillis()) ;
        cal.setTime(new Date(bookmark.getCreatedAt()- offset));
        final String createdStr = cal.getTime().toLocaleString();
        cal.setTime(new Date(bookmark.getModifiedAt() - offset));
        final String modifiedStr = cal.getTime().toLocaleString();
        holder.titleTxt.setText(fragment.getString(R.string.sura_x_ayat_x, bookmark.getSurah(), bookmark.getAyah()));
        holder.createdTxt.setText(fragment.getString(R.string.created) + ": " + createdStr);
        holder.summaryTxt.setText(bookmark.getText());

        // The modified line is shown only when the two stamps differ. INVISIBLE, unlike GONE,
        // keeps its space in the card.
        if (bookmark.getCreatedAt() != bookmark.getModifiedAt()) {
            holder.modifiedTxt.setText(fragment.getString(R.string.modified) + ": " + modifiedStr);
            holder.modifiedTxt.setVisibility(View.VISIBLE);
        } else holder.modifiedTxt.setVisibility(View.INVISIBLE);
        // Each listener captures this position or bookmark at bind time, so it refers to the row
        // as it was last bound.
        holder.closeImg.setOnClickListener(new RemoveItemClickListener(this,pos));
        holder.summaryTxt.setOnClickListener(new SuraClickListener(this,bookmark));
        holder.container.setOnClickListener(new SuraPositionClickListener(this,pos));
    }

    /**
     * Matches on the surah and ayah pair. Every existing entry with that pair is replaced by the
     * new bookmark, and the bookmark is appended only when none matched.
     */
    public void addOrUpdateBookmark(Bookmark bookmark) {
        boolean found = false;
        for (int i = 0; i < bookmarks.size(); i++) {
            Bookmark bkm = (Bookmark) bookmarks.get(i);
            if(bkm.getSurah() == bookmark.getSurah() && bkm.getAyah() == bookmark.getAyah())
            {
                bookmarks.set(i,bookmark);
                found = true;
            }
        }
        if(!found){
            bookmarks.add(bookmark);
        }
        notifyDataSetChanged();
    }

    public ArrayList getBookmarks() {
        return bookmarks;
    }


    /**
     * Modes 6, 7 and 8 each choose one comparator. Any other value leaves the order unchanged but
     * still notifies the view.
     */
    public void sortBookmarks(int sortMode){
        if(sortMode == 6)
        {
            Collections.sort(bookmarks,new SuraNumberComparator(this));
        }

        if(sortMode == 7)
        {
            Collections.sort(bookmarks,new SuraOrderComparator(this));
        }

        if(sortMode == 8)
        {
            Collections.sort(bookmarks,new ItemComparator(this));
        }
        notifyDataSetChanged();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bookmarks != null ? bookmarks.size() : 0 ;
    }

}
