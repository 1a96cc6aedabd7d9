package com.selvario.islamkit.quran.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.be;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.n;
import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.quran.dialogs.AddBookmarkDialog;
import com.selvario.islamkit.quran.dialogs.BookmarkSaveListener;
import com.selvario.islamkit.quran.fragments.BookmarksFragment;
import com.selvario.islamkit.quran.fragments.PojoCallback;
import com.selvario.islamkit.quran.pojo.Ayat2;

import org.parceler.Parcels;

/**
 * Hosts the bookmarks list fragment, takes saved bookmarks from the add-bookmark dialog through
 * BookmarkSaveListener, and takes item events from the list through PojoCallback.
 */
public class BookmarksActivity extends AppCompatActivity implements BookmarkSaveListener, PojoCallback {
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;
    BookmarksFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quran_activity_bookmarks);
        ButterKnife.bind(this);

        // Every later use of fragment checks it for null, so the screen still opens and closes if
        // this lookup finds nothing.
        fragment = (BookmarksFragment) e().a(R.id.fragment);

        a(toolbar);
        f().b(true);
        f().c(false);

        toolbar.setNavigationOnClickListener(new BookmarksBackClickListener(this));
        toolbar.setTitle(getString(R.string.menu_bookmarks));

        AppUtils.applyScreenOrientation(this);
        AppUtils.setupTransitions(this);
        AppUtils.setupStatusBarColors(this);
    }

    @Override
    public void onBackPressed() {
        // Back leaves at once unless the fragment reports unsaved bookmark changes. In that case
        // the dialog decides, and null means no bookmark is attached to the choice.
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
     * The same ayat2 goes to both button callbacks. It is null when the back key started the
     * dialog.
     */
    public void showUnsavedChangesDialog(Ayat2 ayat2) {
        new n(this)
                .a(getString(R.string.save_before_leaving))
                .b(getString(R.string.bookmarks_modified_not_saved))
                .c(R.string.save)
                .e(R.string.cancel)
                .a(new BookmarkSaveDialogCallback(this, ayat2))
                .b(new BookmarkEditDialogCallback(this, ayat2))
                .b().show();
    }

    public void showOpenBookmarkDialog(Ayat2 ayat2) {
        new n(this)
                .a(getString(R.string.menu_quick_access))
                .b(getString(R.string.open_bookmark_question, ayat2.getSurah(), ayat2.getAyah())).c(R.string.ok).e(R.string.cancel)
                .a(new BookmarkConfirmDialogCallback(this, ayat2))
                .b(new BookmarksDismissDialogCallback(this))
                .b().show();
    }

    /**
     * The three sort options are listed in this order: sura/ayat, creation, then modification.
     * BookmarkChoiceCallback receives the choice by that position.
     */
    public void showSortDialog() {
        new n(this)
                .a(getString(R.string.sort))
                .a(new String[] {getString(R.string.filter_sura_ayat), getString(R.string.filter_creation),
                        getString(R.string.filter_modification)})
                .a(-1, new BookmarkChoiceCallback(this))
                .c(getString(R.string.ok))
                .a(true)
                .b()
                .show();
    }

    /**
     * This reuses the launching intent, so its existing extras go back too, and the bookmark is
     * added as a parcel under "bookmark". It calls super.onBackPressed() directly, so the
     * unsaved-changes check in this class is skipped.
     */
    final void finishWithBookmark(Ayat2 ayat2) {
        Intent intent = getIntent();
        intent.putExtra("bookmark", Parcels.a(ayat2));
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * A null argument opens the add dialog empty. onItemRemoved passes a bookmark instead, and
     * both use the tag "addBookmarkDialog".
     */
    @OnClick(R.id.fab)
    public void onFabClicked() {
        be fragmentTransaction = e().a();
        AddBookmarkDialog.newInstance(null).a(fragmentTransaction, "addBookmarkDialog");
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
        // Save and sort always report the item as handled, even when there is no fragment to save.
        if (id == R.id.action_save) {
            if (fragment != null) {
                fragment.saveBookmarks();
            }
            success = true;
        } else if (id == R.id.action_sort) {
            showSortDialog();
            success = true;
        } else {
            success = super.onOptionsItemSelected(item);
        }

        return success;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onChanged() {
        Snackbar
                .a(coordinatorLayout, getString(R.string.bookmarks_saved), Snackbar.LENGTH_LONG)
                .a(getString(R.string.ok), new EmptyClickListener(this))
                .b();
    }

    @Override
    public void onItemAdded(Ayat2 bookmark) {
        showOpenBookmarkDialog(bookmark);
    }

    @Override
    public void onBookmarkSaved(Ayat2 ayat) {
        if (fragment != null) {
            fragment.addBookmark(ayat);
        }
    }

    @Override
    public void onItemRemoved(Ayat2 ayat2) {
        // This opens the same add dialog as the FAB, but with the removed bookmark passed in.
        be fragmentTransaction = e().a();
        AddBookmarkDialog.newInstance(ayat2).a(fragmentTransaction, "addBookmarkDialog");
    }

}
