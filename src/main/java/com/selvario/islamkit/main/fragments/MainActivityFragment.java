/*
 * Lists the app's modules in a recycler view, with an ad in the first row and an interstitial ad
 * that can appear before a module opens. onViewCreated creates the interstitial and starts loading
 * it, fills the adapter, picks a grid by orientation and registers the entrance animation. A tap
 * reaches onModuleSelected, which stores the tapped view and module. If an interstitial is ready
 * it is shown and InterstitialAdListener opens the module when it closes; otherwise the module
 * starts at once.
 */
package com.selvario.islamkit.main.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvario.islamkit.R;
import com.selvario.islamkit.asmaa.AsmaMainActivity;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.duaas.DuaasMainActivity;
import com.selvario.islamkit.main.model.DuaaItem;
import com.selvario.islamkit.quran.activities.QuranMainActivity;
import com.selvario.islamkit.quran.utils.QuranUtils;
import com.selvario.islamkit.shahada.ShahadaMainActivity;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainActivityFragment extends Fragment {

    /**
     * Package-visible so LayoutAnimationListener can animate its children.
     */
    RecyclerView recyclerView;

    private ModuleAdapter adapter;

    /**
     * Created in onViewCreated; onModuleSelected and loadInterstitialAd rely on it existing.
     */
    InterstitialAd interstitialAd;

    /**
     * Set by onModuleSelected and read later by startSelectedModule, which may run only after the
     * interstitial closes.
     */
    private View selectedView;
    private DuaaItem selectedModule;

    public static MainActivityFragment newInstance() {
        return new MainActivityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.main_fragment_main, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        interstitialAd.setAdListener(new InterstitialAdListener(MainActivityFragment.this));

        // Load ads into Interstitial Ads
        loadInterstitialAd();

        // find the recycler view in our layout
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // A fixed size lets the list skip measuring itself again when its items change.
        recyclerView.setHasFixedSize(true);

        // create the module adapter; position 0 holds an ad
        adapter = new ModuleAdapter(MainActivityFragment.this);
        // With four modules the adapter reports five rows: the ad at position 0, then the modules.
        adapter.addModules(createModules());
        recyclerView.setAdapter(adapter);

        // decide which LayoutManager to use
        RecyclerView.LayoutManager layoutManager;

        int orientation = getActivity().getResources().getConfiguration().orientation;
        // Portrait and undefined orientations use one column and landscape uses two, all scrolling
        // vertically.
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                layoutManager = new android.support.v7.widget.StaggeredGridLayoutManager(1,android.support.v7.widget.StaggeredGridLayoutManager.VERTICAL);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                layoutManager = new android.support.v7.widget.StaggeredGridLayoutManager(2,android.support.v7.widget.StaggeredGridLayoutManager.VERTICAL);
                break;
            case Configuration.ORIENTATION_UNDEFINED:
            default:
                layoutManager = new android.support.v7.widget.StaggeredGridLayoutManager(1,android.support.v7.widget.StaggeredGridLayoutManager.VERTICAL);
                break;
        }

        recyclerView.setLayoutManager(layoutManager);

        // Runs the entrance animation on global layout, when the recycler view's children exist.
        com.c.a.debug.LayoutListeners.addLayoutListener(getActivity(), new LayoutAnimationListener(MainActivityFragment.this));
    }

    /**
     * Builds the four module entries. The third argument runs from 1 to 4, the same values
     * launchModule switches on. The loop body runs once, for dupIdx 0.
     */
    private List createModules() {
        List items = new ArrayList();
        for (int dupIdx = 0; dupIdx < 1; dupIdx++) {
            items.add(new DuaaItem(
                    getString(R.string.quran),
                    R.drawable.img1,
                    1,
                    getString(R.string.quran_meaning)));
            items.add(new DuaaItem(
                    getString(R.string.shahada),
                    R.drawable.img3,
                    2,
                    getString(R.string.shahada_meaning)));
            items.add(new DuaaItem(
                    getString(R.string.duaas),
                    R.drawable.img8,
                    3,
                    getString(R.string.duaas_meaning)));
            items.add(new DuaaItem(
                    getString(R.string.asma_husna),
                    R.drawable.img10,
                    4,
                    getString(R.string.asma_husna_meaning)));
        }
        return items;
    }

    final void startSelectedModule() {
        // Needs an earlier onModuleSelected. The tapped card's image becomes the transition's
        // shared element.
        launchModule(selectedView.findViewById(R.id.backgroundImageView1), selectedModule.getPageId());
    }

    final void loadInterstitialAd() {
        // Each call requests a new ad; it runs at creation and again after every interstitial
        // closes.
        interstitialAd.loadAd(AppUtils.buildAdRequest());
    }

    public void onModuleSelected(View view, int position, DuaaItem module) {

        selectedView = view;
        selectedModule = module;

        // The logged position counts the ad row, so the first module reports 1.
        Answers.getInstance().logCustom(new CustomEvent("MainActivity onModuleSelected")
                .putCustomAttribute("module position", position));

        // If no interstitial has loaded yet, the module opens at once and no ad is shown for this
        // tap.
        if (interstitialAd.isLoaded()) {
            AppUtils.logDebug("------------------ We show the interstitial ------------------");
            interstitialAd.show();
        } else {
            AppUtils.logDebug("------------------ We DON'T show the interstitial ------------------");
            startSelectedModule();
        }
    }

    private void launchModule(View sharedView, int pageId) {
        Intent intent;
        boolean addTransition;
        ActivityOptionsCompat options;

        // Uses the same page-id mapping as the splash screen: 1 and unknown ids open Quran without
        // a shared element, and 2 to 4 share the tapped image.
        switch (pageId) {
            case 1:
                addTransition = false;
                intent = new Intent(getActivity(), QuranMainActivity.class);
                break;
            case 2:
                addTransition = true;
                intent = new Intent(getActivity(), ShahadaMainActivity.class);
                break;
            case 3:
                addTransition = true;
                intent = new Intent(getActivity(), DuaasMainActivity.class);
                break;
            case 4:
                addTransition = true;
                intent = new Intent(getActivity(), AsmaMainActivity.class);
                break;
            default:
                addTransition = false;
                intent = new Intent(getActivity(), QuranMainActivity.class);
                break;
        }

        try {
            if (addTransition) {
                String transitionName = getResources().getString(R.string.transition_name_imageview);

                // The shared view and the target screen's view need the same transition name for
                // the image to animate across.
                options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(getActivity(),
                                sharedView,
                                transitionName);
            } else {
                options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(getActivity());
            }

            ActivityCompat.startActivity(
                    getActivity(),
                    intent,
                    options.toBundle());
        } catch (Exception e) {
            // Falls back to a plain start if the options route throws, so the tap still opens the
            // module.
            QuranUtils.logDebug("ActivityCompat.startActivity bug: " + e);
            startActivity(intent);
        }

    }

}
