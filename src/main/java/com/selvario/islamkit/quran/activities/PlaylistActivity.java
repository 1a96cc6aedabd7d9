package com.selvario.islamkit.quran.activities;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.quran.dialogs.PlaylistSaveListener;
import com.selvario.islamkit.quran.dialogs.SavePlaylistDialog;
import com.selvario.islamkit.quran.fragments.PlaylistCreateFragment;
import com.selvario.islamkit.quran.fragments.PlaylistItemRef;
import com.selvario.islamkit.quran.fragments.PlaylistListener;
import com.selvario.islamkit.quran.fragments.PlaylistPosition;
import com.selvario.islamkit.quran.fragments.PlaylistSavedFragment;
import com.selvario.islamkit.quran.fragments.SelectableMarker;
import com.selvario.islamkit.quran.pojo.Playlist;
import com.selvario.islamkit.quran.utils.QuranDataManager;

import de.greenrobot.event.EventBus;

/**
 * Hosts a create page at position 0 and a saved page at position 1; modified decides whether
 * leaving first asks to save.
 */
public class PlaylistActivity extends AppCompatActivity implements PlaylistSaveListener, PlaylistListener, SelectableMarker {

	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.viewpager) ViewPager viewPager;
	@Bind(R.id.tabs) TabLayout tabLayout;

	boolean modified;
	int playlistCount;
	private EventBus eventBus = EventBus.getDefault();

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quran_activity_playlist);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new BackClickListener(this));

		// Read once here, then kept in step by saves and deletions instead of being queried again.
		playlistCount = QuranDataManager.getInstance(this).getPlaylists()
				.getPlaylists()
				.size();

		PlaylistPagerAdapter adapter = new PlaylistPagerAdapter(this, getSupportFragmentManager());
		// Two pages with an offscreen limit of 2 keep both page fragments created, so
		// getFragment(0) and getFragment(1) find them once the pager has laid out.
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);
		// tab titles, the saved tab shows the number of saved playlists
		TabLayout.Tab tab = tabLayout.getTabAt(0);
		tab.setText(getString(R.string.create));
		tab.select();

		tab = tabLayout.getTabAt(1);
		tab.setText(getString(R.string.saved, playlistCount));

		// setup view pager
		viewPager.setOffscreenPageLimit(2);
		viewPager.setCurrentItem(0);
		AppUtils.applyScreenOrientation(this);
		AppUtils.setupTransitions(this);
		AppUtils.setupStatusBarColors(this);
		modified = false;
		// register for events
		eventBus.register(this);
	}

	/**
	 * Pairs with the registration in onCreate so the bus keeps no reference to a destroyed
	 * activity.
	 */
	@Override protected void onDestroy() {
		// unregister from events
		eventBus.unregister(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// On the create page an expanded panel is collapsed first; only a later press reaches the
		// unsaved check.
		if (viewPager.getCurrentItem() == 0) {
			PlaylistCreateFragment fragment = (PlaylistCreateFragment) ((PlaylistPagerAdapter) viewPager.getAdapter()).getFragment(0);
			if (fragment.isPanelExpanded()) {
				fragment.collapsePanel();
			} else if (modified) {
				showUnsavedDialog();
			} else {
				super.onBackPressed();
			}
		} else {
			if (modified) {
				showUnsavedDialog();
			} else {
				super.onBackPressed();
			}
		}

	}

	@Override protected void onResume() {
		super.onResume();
		AppUtils.applyKeepScreenOn(this, toolbar);
	}

	/**
	 * Posted before going back; if edits are still marked as modified, going back opens the
	 * unsaved dialog instead of leaving.
	 */
	@Override public void onPlaylistPlay(final Playlist playlist) {
		// post the playlist
		eventBus.post(playlist);
		onBackPressed();
	}

	/**
	 * Opens the save dialog for playlist; PlaylistSaveDialogCallback calls this with the create page's
	 * playlist.
	 */
	@Override public void onPlaylistSave(final Playlist playlist) {
		FragmentManager fm = getSupportFragmentManager();
		SavePlaylistDialog.newInstance(playlist).show(fm, "save_playlist_dialog");
	}

	/**
	 * An added item marks the playlist as modified, so the next back press asks to save.
	 */
	@Override public void onPlaylistModified() {
		modified = true;
	}

	public void showLoadedPlaylist(Playlist playlist) {
		PlaylistPagerAdapter adapter = (PlaylistPagerAdapter) viewPager.getAdapter();
		PlaylistCreateFragment fragment = (PlaylistCreateFragment) adapter.getFragment(0);
		fragment.setPlaylist(playlist);
		viewPager.setCurrentItem(0);
	}

	@Override public void onPlaylistSaved(Playlist playlist) {
		PlaylistPagerAdapter adapter = (PlaylistPagerAdapter) viewPager.getAdapter();
		PlaylistSavedFragment fragment = (PlaylistSavedFragment) adapter.getFragment(1);
		fragment.updatePlaylist(playlist);
		Snackbar.make(viewPager, R.string.playlist_saved, Snackbar.LENGTH_SHORT).show();
		// One per save, e.g. a tab showing 3 saved playlists then shows 4.
		playlistCount++;
		tabLayout.getTabAt(1).setText(getString(R.string.saved, playlistCount));
		modified = false;
	}

	private void showUnsavedDialog() {
		// Cleared before showing, so the next back press leaves instead of opening this dialog
		// again.
		modified = false;
		new MaterialDialog.Builder(this).title(getString(R.string.save_before_leaving))
				.content(getString(R.string.playlist_modified_not_saved))
				.positiveText(R.string.save)
				.negativeText(R.string.cancel)
				.onPositive(new PlaylistSaveDialogCallback(this))
				.onNegative(new DialogDismissListener(this))
				.build()
				.show();
	}

	/**
	 * Receives every posted object on the main thread. A PlaylistPosition lowers the saved count,
	 * never below 0; a removed item (Boolean) or a loaded playlist (PlaylistItemRef) refreshes the
	 * create page, which the removal marks modified and the load, showing a saved playlist, marks
	 * unmodified. Other bus events, the Playlist posted for playback included, change nothing here.
	 */
	public void onEventMainThread(Object event) {
		if (event instanceof PlaylistItemRef) {
			AppUtils.logDebug("received playlist loaded on pos = ");
			showLoadedPlaylist(((PlaylistItemRef) event).playlist);
		}
		if (event instanceof PlaylistPosition) {
			Snackbar.make(viewPager, R.string.playlist_deleted, Snackbar.LENGTH_SHORT).show();
			if (playlistCount > 0) {
				playlistCount--;
			}
			tabLayout.getTabAt(1).setText(getString(R.string.saved, playlistCount));
		} else if (event instanceof Boolean || event instanceof PlaylistItemRef) {
			AppUtils.logDebug("PlayListActivity fragment adapterUpdated");
			PlaylistPagerAdapter adapter = (PlaylistPagerAdapter) viewPager.getAdapter();
			PlaylistCreateFragment fragment = (PlaylistCreateFragment) adapter.getFragment(0);
			fragment.updateVisibility();
			// mark a removal as modified so that leaving asks to save
			modified = event instanceof Boolean;
		}
	}
}
