/*
 * Runs the bookmarks screen, where a BookmarksFragment from the layout holds the list and this
 * activity adds the toolbar, menu, fab and dialogs around it. Back presses first ask the fragment
 * whether bookmarks have changed and, if so, offer to save before leaving. Requests to open or
 * edit a bookmark arrive through PojoCallback, and bookmarks from the add dialog arrive through
 * BookmarkSaveListener and are handed to the fragment. finishWithBookmark sends a chosen bookmark
 * back to the caller as a Parcels-wrapped "bookmark" extra with RESULT_OK.
 */
package com.selvario.islamkit.quran.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.quran.dialogs.AddBookmarkDialog;
import com.selvario.islamkit.quran.dialogs.BookmarkSaveListener;
import com.selvario.islamkit.quran.fragments.BookmarksFragment;
import com.selvario.islamkit.quran.fragments.PojoCallback;
import com.selvario.islamkit.quran.pojo.Bookmark;

import org.parceler.Parcels;

public class BookmarksActivity extends AppCompatActivity implements BookmarkSaveListener, PojoCallback {
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;
    BookmarksFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quran_activity_bookmarks);
        ButterKnife.bind(this);

        // The fragment is found in the inflated layout, not added here, and may be null, so every
        // use below checks it first.
        fragment = (BookmarksFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new BookmarksBackClickListener(this));
        toolbar.setTitle(getString(R.string.menu_bookmarks));

        AppUtils.applyScreenOrientation(this);
        AppUtils.setupTransitions(this);
        AppUtils.setupStatusBarColors(this);
    }

    @Override
    public void onBackPressed() {
        // With no fragment or no unsaved changes this is a plain back; only pending changes open
        // the dialog, with a null bookmark.
        if (fragment != null) {
            if (fragment.hasBookmarkChanges()) {
                showUnsavedChangesDialog(null);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppUtils.applyKeepScreenOn(this, toolbar);
    }

    /**
     * The same bookmark goes to both button callbacks. It is null when the back key started the
     * dialog.
     */
    public void showUnsavedChangesDialog(Bookmark bookmark) {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.save_before_leaving))
                .content(getString(R.string.bookmarks_modified_not_saved))
                .positiveText(R.string.save)
                .negativeText(R.string.cancel)
                .onPositive(new BookmarkSaveDialogCallback(this, bookmark))
                .onNegative(new BookmarkEditDialogCallback(this, bookmark))
                .build().show();
    }

    public void showOpenBookmarkDialog(Bookmark bookmark) {
        // The message is formatted from the bookmark's surah and ayah, so bookmark must not be
        // null here.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.menu_quick_access))
                .content(getString(R.string.open_bookmark_question, bookmark.getSurah(), bookmark.getAyah())).positiveText(R.string.ok).negativeText(R.string.cancel)
                .onPositive(new BookmarkConfirmDialogCallback(this, bookmark))
                .onNegative(new BookmarksDismissDialogCallback(this))
                .build().show();
    }

    public void showSortDialog() {
        // The three items are sura/ayat, creation and modification order; -1 starts with none
        // checked, and the tapped index goes to BookmarkChoiceCallback.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.sort))
                .items(new String[] {getString(R.string.filter_sura_ayat), getString(R.string.filter_creation),
                        getString(R.string.filter_modification)})
                .itemsCallbackSingleChoice(-1, new BookmarkChoiceCallback(this))
                .positiveText(getString(R.string.ok))
                .autoDismiss(true)
                .build()
                .show();
    }

    final void finishWithBookmark(Bookmark bookmark) {
        // The launching intent is reused as the result data, so its existing extras go back to the
        // caller along with "bookmark".
        Intent intent = getIntent();
        intent.putExtra("bookmark", Parcels.wrap(bookmark));
        setResult(RESULT_OK, intent);
        // The result is set before finishing, and the superclass back handling is used so the
        // unsaved-changes dialog is not shown again.
        super.onBackPressed();
    }

    /**
     * Leaves through the default back handling, so the unsaved-changes check in this class is
     * skipped.
     */
    final void leave() {
        super.onBackPressed();
    }

    /**
     * A null argument opens the add dialog empty. onBookmarkEdit passes a bookmark instead, and
     * both use the tag "addBookmarkDialog".
     */
    @OnClick(R.id.fab)
    public void onFabClicked() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        AddBookmarkDialog.newInstance(null).show(fragmentTransaction, "addBookmarkDialog");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quran_bookmarks_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean success;
        // Save reports the item as handled even when there is no fragment to save.
        if (id == R.id.action_save) {
            if (fragment != null) {
                fragment.saveBookmarks();
            }
            success = true;
        } else if (id == R.id.action_sort) {
            showSortDialog();
            success = true;
        } else {
            // All other items, including the toolbar's home item, fall through to the superclass.
            success = super.onOptionsItemSelected(item);
        }

        return success;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBookmarksSaved() {
        // The snackbar is anchored to the coordinator layout, and its OK action uses
        // EmptyClickListener.
        Snackbar
                .make(coordinatorLayout, getString(R.string.bookmarks_saved), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.ok), new EmptyClickListener(this))
                .show();
    }

    @Override
    public void onBookmarkOpen(Bookmark bookmark) {
        showOpenBookmarkDialog(bookmark);
    }

    @Override
    public void onBookmarkSaved(Bookmark bookmark) {
        // A bookmark from the add dialog is dropped if there is no fragment to receive it.
        if (fragment != null) {
            fragment.addBookmark(bookmark);
        }
    }

    @Override
    public void onBookmarkEdit(Bookmark bookmark) {
        // This opens the same add dialog as the FAB, but with the tapped bookmark passed in.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        AddBookmarkDialog.newInstance(bookmark).show(fragmentTransaction, "addBookmarkDialog");
    }

}
