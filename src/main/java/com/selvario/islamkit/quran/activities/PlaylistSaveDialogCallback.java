/*
 * Positive-button callback of the unsaved-playlist dialog: it fetches the create page fragment
 * from the pager adapter and passes its current playlist to PlaylistActivity.onPlaylistSave, which
 * opens the save dialog.
 */
package com.selvario.islamkit.quran.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.quran.fragments.PlaylistCreateFragment;

class PlaylistSaveDialogCallback implements MaterialDialog.SingleButtonCallback {
	final PlaylistActivity activity;

	PlaylistSaveDialogCallback(final PlaylistActivity playlistActivity) {
		activity = playlistActivity;
	}

	@Override
	public void onClick(final MaterialDialog materialDialog, final DialogAction which) {
		PlaylistPagerAdapter adapter = (PlaylistPagerAdapter) activity.viewPager.getAdapter();
		// getFragment returns null for a destroyed page, so page 0 must still be instantiated when
		// this runs.
		PlaylistCreateFragment fragment = (PlaylistCreateFragment) adapter.getFragment(0);
		activity.onPlaylistSave(fragment.getPlaylist());
	}
}
