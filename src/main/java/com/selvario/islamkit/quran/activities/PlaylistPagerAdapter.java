package com.selvario.islamkit.quran.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.selvario.islamkit.quran.fragments.PlaylistCreateFragment;
import com.selvario.islamkit.quran.fragments.PlaylistSavedFragment;

/**
 * getFragment returns null for a page that is not currently instantiated, since SparseArray.get
 * yields null for a missing key.
 */
public class PlaylistPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final PlaylistActivity activity;
	SparseArray<Fragment> fragments = new SparseArray<>();

	public PlaylistPagerAdapter(PlaylistActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	// number of pages
	@Override public int getCount() {
		return 2;
	}

	// fragment shown on the page at the given position
	@Override public Fragment getItem(int position) {
		// Any position other than 0 also yields a saved-playlists page.
		if (position == 0) {
			return new PlaylistCreateFragment();
		} else if (position == 1) {
			return PlaylistSavedFragment.newInstance();
		}
		return PlaylistSavedFragment.newInstance();
	}

	// keeps the created page fragments so they can be looked up by position
	@Override public Object instantiateItem(final ViewGroup container, final int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragments.put(position, fragment);
		return fragment;
	}

	// forgets the page fragment when its page is destroyed
	@Override public void destroyItem(final ViewGroup container, final int position, final Object object) {
		// Dropped on destroy so getFragment never returns a destroyed page.
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}

	public Fragment getFragment(int position) {
		return fragments.get(position);
	}
}
