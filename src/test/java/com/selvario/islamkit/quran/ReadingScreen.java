/*
 * Static helpers that the Quran tests share for reaching the reading screen and reading what its
 * pager pages show. open starts the app and stores the home activity in home, and openAgain reuses
 * it, so openAgain works only after open in the same test. page, text and header read a page's
 * RecyclerView, one row's text view and one row's sticky header. field reads private state by
 * reflection where no view shows it.
 */
package com.selvario.islamkit.quran;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvario.islamkit.Host;
import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.activities.QuranMainActivity;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.lang.reflect.Field;

/** The way to the reading screen and what its pages show, shared by the Quran tests. */
final class ReadingScreen {

    /**
     * Translation text expected in the bismillah row that heads most suras, compared against
     * translationTxt.
     */
    static final String BISMILLAH = "In the name of Allah, the Entirely Merciful, the Especially Merciful";
    static Activity home;

    /**
     * getDeclaredField looks only at the target's own class, so a field declared in a superclass
     * throws NoSuchFieldException; setAccessible lets private fields be read.
     */
    static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Starts the app and taps the home screen's Quran card. */
    static QuranMainActivity open() {
        home = Host.startApp();
        return openAgain();
    }

    static QuranMainActivity openAgain() {
        // The cast fails at once if the card opens some activity other than the reading screen.
        QuranMainActivity quran = (QuranMainActivity) Host.openCard(home, 1);
        Host.idle(100);
        return quran;
    }

    /** The ayat list of the pager's page for the given position (sura - 1). */
    static RecyclerView page(QuranMainActivity quran, int position) {
        // This is the tag FragmentPagerAdapter gives its fragments, built from the pager's id and
        // the position. Only pages the pager has created are found, so a page far from the current
        // one is null and fails here with a NullPointerException.
        Fragment page = quran.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return (RecyclerView) page.getView().findViewById(R.id.recyclerview);
    }

    static String text(RecyclerView list, int row, int id) {
        // The row must already be laid out; otherwise findViewHolderForAdapterPosition returns
        // null.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** The header drawn above a row, made and bound by the list's adapter as the sticky header decoration does. */
    static View header(RecyclerView list, int row) {
        StickyRecyclerHeadersAdapter adapter = (StickyRecyclerHeadersAdapter) list.getAdapter();
        // A fresh holder is created on every call, so the returned view is never the one on
        // screen; binding it to the row decides which of its parts are shown.
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(holder, row);
        return holder.itemView;
    }

    static void swipeTo(QuranMainActivity quran, int position) {
        ((ViewPager) quran.findViewById(R.id.viewpager)).setCurrentItem(position);
        // Waits so the new page and its neighbours exist before page() looks them up.
        Host.idle(500);
    }
}
