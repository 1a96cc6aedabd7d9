package com.selvario.islamkit.quran.activities;

import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.selvario.islamkit.quran.fragments.SuraFragment;

/**
 * One page per surah, each shown by a SuraFragment.
 */
public class SuraPagerAdapter extends android.support.v4.app.ba {

    final QuranMainActivity activity;

    /**
     * Position to fragment. Filled in a(ViewGroup, int) and cleared in a(ViewGroup, int, Object).
     */
    SparseArray fragments = new SparseArray();

    public SuraPagerAdapter(QuranMainActivity quranMainActivity, android.support.v4.app.ao fragmentManager) {
        super(fragmentManager);
        this.activity = quranMainActivity;
    }

    @Override
    public int b() {
        // Positions 0 to 113 map to surahs 1 to 114 through position + 1.
        return 114;
    }

    @Override
    public Fragment a(int position) {
        return SuraFragment.newInstance(this.activity.ayatProvider.getAyatsForSurah(position + 1), 0, false);
    }

    @Override
    public Object a(ViewGroup viewGroup, int i) {
        Fragment fragment = (Fragment) super.a(viewGroup, i);
        this.fragments.put(i, fragment);
        return fragment;
    }

    @Override
    public void a(ViewGroup viewGroup, int i, Object obj) {
        this.fragments.remove(i);
        super.a(viewGroup, i, obj);
    }

    /**
     * Returns null for a position that is not currently held.
     */
    public Fragment getCachedFragment(int i) {
        return (Fragment) this.fragments.get(i);
    }
}
