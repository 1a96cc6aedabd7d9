/*
 * Pager adapter with one SuraFragment per sura for the main activity. It keeps a
 * position-to-fragment map of the fragments currently alive, so they can be looked up by page.
 */
package com.selvario.islamkit.quran.activities;

import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.selvario.islamkit.quran.fragments.SuraFragment;

public class SuraPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final QuranMainActivity activity;

    /**
     * Position to fragment. Filled in instantiateItem and cleared in destroyItem.
     */
    SparseArray fragments = new SparseArray();

    public SuraPagerAdapter(QuranMainActivity quranMainActivity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = quranMainActivity;
    }

    @Override
    public int getCount() {
        // The pager always has 114 pages.
        return 114;
    }

    @Override
    public Fragment getItem(int position) {
        // The base adapter calls this only when no fragment exists yet for the position. The sura
        // number is position + 1, so page 0 loads sura 1.
        return SuraFragment.newInstance(this.activity.ayatProvider.getSuraAyats(position + 1), 0, false);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // super may return a fragment that the FragmentManager restored without calling getItem,
        // so the map is filled here rather than in getItem.
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, position);
        this.fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        this.fragments.remove(position);
        super.destroyItem(viewGroup, position, object);
    }

    /**
     * Returns null for a position that has no live fragment.
     */
    public Fragment getCachedFragment(int position) {
        return (Fragment) this.fragments.get(position);
    }
}
