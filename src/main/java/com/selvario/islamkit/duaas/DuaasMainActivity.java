/*
 * Builds the full duaa list from two parallel string arrays and loads the favourite numbers from
 * the default preferences. It then shows either all duaas or only the favourites in the
 * RecyclerView. showDuaas rebuilds shownDuaas and a new DuaaListAdapter over it; the adapter and
 * onItemClick read that same list, so positions always refer to it. Favourite changes go through
 * toggleFavorite or removeFavorite. Each updates the set, saves it with saveFavorites (which also
 * fades the fab in or out), updates the list and shows a snackbar.
 */
package com.selvario.islamkit.duaas;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdView;
import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.main.model.DuaaItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Lists the duaas; a tapped one opens in a dialog that can mark it favourite. The fab switches the
 * list between all duaas and the favourites, which are kept in the default preferences.
 */
public class DuaasMainActivity extends AppCompatActivity implements OnItemClickListener
{
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.fab) FloatingActionButton fab;
    @Bind(R.id.backgroundImageView) ImageView imageView;
    @Bind(R.id.titleMeaningTxt) TextView titleMeaningTxt;
    @Bind(R.id.duaa_list) RecyclerView recyclerView;
    @Bind(R.id.adView) AdView adView;

    EventBus eventBus = EventBus.getDefault();
    /**
     * Preference key of the favourites, a set of duaa numbers.
     */
    private final String favoritesKey = "favoriteDuaas";
    /**
     * Every duaa in array order; nothing filters or changes it after onCreate.
     */
    private ArrayList<DuaaItem> duaas;
    /**
     * The list the current adapter shows, a filtered copy of duaas rebuilt by showDuaas;
     * removeFavorite removes from it in place.
     */
    private ArrayList<DuaaItem> shownDuaas;
    /**
     * Duaa numbers kept as strings, because putStringSet stores only string sets.
     */
    private Set<String> favorites;
    private boolean showingFavorites;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duaa_activity_main);

        // Must follow setContentView, because the views are looked up in the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackButtonClickListener(this));

        imageView.getViewTreeObserver().addOnPreDrawListener(new PosterPreDrawListener(this));
        fab.getViewTreeObserver().addOnPreDrawListener(new FabMarginPreDrawListener(this));
        titleMeaningTxt.setText(R.string.duaas_meaning);

        // Titles and texts are parallel arrays; a duaa's number is its one-based place in them.
        String[] titles = getResources().getStringArray(R.array.duaa_titles);
        // texts must have at least as many entries as titles, else texts[i] throws.
        String[] texts = getResources().getStringArray(R.array.duaa_texts);
        duaas = new ArrayList<>(titles.length);
        for (int i = 0; i < titles.length; i++)
        {
            // titles[0] becomes duaa number 1, titles[1] number 2, and so on.
            duaas.add(new DuaaItem(titles[i], i + 1, 0, texts[i]));
        }
        // Copied because the set that getStringSet returns must not be modified, and
        // toggleFavorite changes this one.
        favorites = new HashSet<>(PreferenceManager.getDefaultSharedPreferences(this)
                .getStringSet(favoritesKey, new HashSet<String>()));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, this));
        showDuaas(false);
        // The fab leads only to the favourites, so it shows only while there are some.
        fab.setVisibility(favorites.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        setupAds();
    }

    private void setupAds()
    {
        adView.loadAd(AppUtils.buildAdRequest());
        adView.setAdListener(new AdLoadedListener(this));
    }

    private void showDuaas(boolean favoritesOnly)
    {
        showingFavorites = favoritesOnly;
        shownDuaas = new ArrayList<>();
        for (DuaaItem duaa : duaas)
        {
            // With favourites {"2","5"} and favoritesOnly true, shownDuaas holds duaas 2 and 5 in
            // list order.
            if (!favoritesOnly || isFavorite(duaa)) shownDuaas.add(duaa);
        }
        // A new adapter rather than a notify, since the whole list changed.
        recyclerView.setAdapter(new DuaaListAdapter(this, shownDuaas));
        getSupportActionBar().setTitle(favoritesOnly ? R.string.duaa_favorites : R.string.duaas);
    }

    @OnClick(R.id.fab) public void onFabClicked()
    {
        // Switches between the two lists; showDuaas records which one is shown.
        showDuaas(!showingFavorites);
    }

    /**
     * Opens the tapped duaa. In the favourites list its positive button removes it from there; in
     * the full list it toggles the favourite mark.
     */
    @Override
    public void onItemClick(View view, int position)
    {
        // position indexes shownDuaas, the list the adapter shows, not duaas.
        DuaaItem duaa = shownDuaas.get(position);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(duaa.getTitle())
                .content(duaa.getContent())
                .negativeText(R.string.duaa_close);
        if (showingFavorites)
        {
            builder.positiveText(R.string.duaa_remove_favorite)
                    .onPositive(new FavoriteRemoveCallback(this, duaa))
                    .onNegative(new DismissDialogListener(this));
        }
        else
        {
            builder.positiveText(isFavorite(duaa) ? R.string.duaa_remove_favorite : R.string.duaa_add_favorite)
                    .onPositive(new FavoriteToggleCallback(this, duaa))
                    .onNegative(new DismissDialogCallback(this));
        }
        builder.show();
    }

    boolean isFavorite(DuaaItem duaa)
    {
        // For example, duaa 12 is a favourite when the set holds "12".
        return favorites.contains(String.valueOf(duaa.getNumber()));
    }

    void toggleFavorite(DuaaItem duaa)
    {
        String number = String.valueOf(duaa.getNumber());
        // add returns false when the number is already there, so one call adds or removes; duaa 3
        // not yet a favourite gives added true, and the next call removes "3".
        boolean added = favorites.add(number);
        if (!added) favorites.remove(number);
        saveFavorites();
        // Only this row changes, to show or hide its favourite icon.
        recyclerView.getAdapter().notifyItemChanged(shownDuaas.indexOf(duaa));
        showSnackbar(added ? R.string.duaa_added : R.string.duaa_removed);
    }

    void removeFavorite(DuaaItem duaa)
    {
        favorites.remove(String.valueOf(duaa.getNumber()));
        saveFavorites();
        // Removed from the shared shownDuaas before notifyItemRemoved, so the adapter's count
        // already matches the notification.
        int position = shownDuaas.indexOf(duaa);
        shownDuaas.remove(position);
        recyclerView.getAdapter().notifyItemRemoved(position);
        // With the last favourite gone the fab hides, so the full list comes back.
        if (favorites.isEmpty()) showDuaas(false);
        showSnackbar(R.string.duaa_removed);
    }

    private void saveFavorites()
    {
        // apply writes in the background; the in-memory set is already current for the visibility
        // check below.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putStringSet(favoritesKey, favorites).apply();
        // The fab fades out with the last favourite and in with the first.
        boolean hide = favorites.isEmpty();
        // Animates only when the fab's visibility disagrees with the set: no favourites left while
        // the fab is VISIBLE, or a first favourite while it is not.
        if (hide == (fab.getVisibility() == View.VISIBLE))
        {
            Animation animation = AnimationUtils.loadAnimation(this, hide ? android.R.anim.fade_out : android.R.anim.fade_in);
            // The listener is told which way the fade goes.
            animation.setAnimationListener(new FabVisibilityListener(this, hide));
            fab.startAnimation(animation);
        }
    }

    private void showSnackbar(int message)
    {
        // A short snackbar with an OK action, anchored on the list view.
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT)
                .setAction(R.string.ok, new NoOpClickListener(this)).show();
    }
}
