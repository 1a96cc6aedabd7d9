/*
 * Runs the download manager screen, where a DownloadManagerFragment added in onCreate lists suras
 * and a reciter to choose, and this activity starts QuranDownloadService2 with the files built
 * from that choice. It follows the service through EventBus: DownloadOptions events, also read as
 * sticky events in onCreate and onResume, say whether a download is active, which decides whether
 * the fab shows or morphs into the toolbar footer with its progress bar and stop button.
 * DownloadProgress events fill that footer. Progress reported through ProgressListener drives a
 * donut over a blur layer, and onComplete announces a finished deletion.
 */
package com.selvario.islamkit.quran.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.quran.dialogs.DlManagerFilterDialog;
import com.selvario.islamkit.quran.dialogs.OnFilterChangedListener;
import com.selvario.islamkit.quran.fragments.DownloadManagerFragment;
import com.selvario.islamkit.quran.fragments.ProgressListener;
import com.selvario.islamkit.quran.pojo.Reciter;
import com.selvario.islamkit.quran.pojo.Surah;
import com.selvario.islamkit.quran.services.DownloadOptions;
import com.selvario.islamkit.quran.services.DownloadProgress;
import com.selvario.islamkit.quran.services.DownloadQueue;
import com.selvario.islamkit.quran.services.QuranDownloadService2;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.selvario.islamkit.quran.utils.QuranUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.fabtransform.animation.FabTransform;
import com.github.lzyzsd.circleprogress.DonutProgress;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DownloadManagerActivity extends AppCompatActivity implements OnFilterChangedListener, ProgressListener {
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.container) LinearLayout container;
    @Bind(R.id.fab) FloatingActionButton fab;
    @Bind(R.id.toolbar_footer)
    View toolbarFooter;
    @Bind(R.id.summaryTxt) TextView summaryTxt;
    @Bind(R.id.reciterTxt) TextView reciterTxt;
    @Bind(R.id.download_progress_bar) NumberProgressBar dlProgressBar;
    @Bind(R.id.stopButton) ImageView stopBtn;
    @Bind(R.id.donut_progress) DonutProgress donutProgress;
    @Bind(R.id.rlBlur)
    RelativeLayout rlBlur;

    DownloadManagerFragment fragment;
    /**
     * The default bus is shared, so events posted anywhere through EventBus.getDefault() reach the
     * onEventMainThread methods once registered.
     */
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Mirrors isActive() of the latest DownloadOptions and is false when none exists;
     * onBackPressed reads it.
     */
    private boolean downloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quran_activity_download_manager);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new BackPressedClickListener(this));
        // onClickFab and onBackPressed both depend on the fab's visibility, so it starts visible.
        fab.setVisibility(View.VISIBLE);

        eventBus.register(this);

        /* is downloading? */
        DownloadOptions options = eventBus.getStickyEvent(DownloadOptions.class);
        if (options != null) {
            downloading = options.isActive();
        } else {
            downloading = false;
        }

        AppUtils.logDebug("isDownloading = " + downloading);

        /* add fragment */
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The flag passed is true only when no download is active at creation time.
        fragment = DownloadManagerFragment.newInstance(!downloading);
        fragmentTransaction.add(R.id.fragmentContainer, fragment, "dlFragment");
        fragmentTransaction.commit();

        AppUtils.applyScreenOrientation(this);
        AppUtils.setupTransitions(this);
        AppUtils.setupStatusBarColors(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops bus events from reaching views of a destroyed activity.
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread, so views can be changed directly. An active download
     * morphs the fab away; an inactive one with a missing network shows a dialog and leaves the
     * fab as it is; any other stop restores the fab and refreshes the fragment's list.
     */
    public void onEventMainThread(DownloadOptions event) {
        downloading = event.isActive();

        /* downloadservice is working and it is time to hide the fab */
        if (downloading) {
            QuranUtils.logDebug("is downloading");
            FabTransform.with(fab).transformTo(toolbarFooter);
        } else {
            boolean noNetwork = event.isNetworkMissing();
            boolean noWifi = event.isWifiMissing();

            if (noNetwork || noWifi) {
                String msg = "";
                // When both flags are set, only the no-network message is shown.
                if (noNetwork) {
                    msg = getString(R.string.no_network);
                } else if (noWifi) {
                    msg = getString(R.string.no_wifi);
                }

                new MaterialDialog.Builder(this)
                        .title(R.string.download_aborted)
                        .content(msg)
                        .onPositive(new DownloadDismissDialogCallback(this))
                        .positiveText(R.string.ok)
                        .build()
                        .show();
            } else {
                /* task has stopped, so show again */
                try {
                    // Any exception from the transform is logged and swallowed, and in that case
                    // startCollectTask is skipped too.
                    FabTransform.with(fab).transformFrom(toolbarFooter);

                    if (fragment != null) {
                        fragment.startCollectTask();
                    }
                } catch (Exception e) {
                    AppUtils.logDebug("fab exception: " + e);
                    e.printStackTrace();
                }
            }
        }
    }

    public void onEventMainThread(DownloadProgress event) {
        // The same percent drives the bar and the completion check, so a value of 100 or more both
        // fills the bar and shows the snackbar.
        dlProgressBar.setProgress(event.getPercent());
        summaryTxt.setText(
                getString(R.string.downloading_sura_x_ayat_x, event.getSura(), event.getAyat()));
        reciterTxt.setText(event.getReciter().getName());

        if (event.getPercent() >= 100) {
            Snackbar snackbar = Snackbar.make(fab, R.string.download_complete, Snackbar.LENGTH_SHORT)
                    .setAction(getString(R.string.hide).toUpperCase(), new DownloadProgressResetClickListener(this))
                    .setActionTextColor(getResources().getColor(android.R.color.holo_green_dark));
            snackbar.getView().addOnAttachStateChangeListener(new DownloadProgressAttachListener(this));
            snackbar.show();
        }
    }

    @OnClick(R.id.fab)
    void onClickFab() {
        // Taps count only while the fab is visible, so no second download starts while it is
        // morphed into the footer.
        if (fragment != null && fab.getVisibility() == View.VISIBLE) {
            // A null or empty list means nothing from the selection needs downloading.
            ArrayList dlFiles = QuranDataManager.getInstance(this).buildDownloadFiles(
                    fragment.getSelectedAyats(), fragment.getSelectedReciter());
            if (dlFiles != null && dlFiles.size() > 0) {
                startDownloadService(dlFiles);

                FabTransform.with(fab).transformTo(toolbarFooter);
            } else {
                // The text defaults to nothing selected, but if downloadedCount is, say, 2, the
                // already-downloaded text is shown instead.
                int messageTxt = R.string.no_sura_selected;
                if (fragment.downloadedCount > 0) {
                    messageTxt = R.string.sura_already_downloaded;
                }

                Snackbar.make(fab, messageTxt, Snackbar.LENGTH_LONG)
                        .setActionTextColor(getResources().getColor(android.R.color.holo_green_dark))
                        .show();
            }
        }
    }

    @OnClick(R.id.stopButton)
    void onClickStop() {
        // Only the stop command is posted; downloading changes when a DownloadOptions event comes
        // back, not here.
        DownloadQueue queue = new DownloadQueue();
        queue.command = 6;

        eventBus.post(queue);
    }

    @OnClick(R.id.backImg)
    void onClickBack() {
        onBackPressed();
    }

    private void startDownloadService(ArrayList dlFiles) {
        Intent intent = new Intent(this, QuranDownloadService2.class);
        // The list is passed as a parcelable list under "files", so every element must be
        // Parcelable.
        intent.putParcelableArrayListExtra("files", dlFiles);
        startService(intent);
    }

    /**
     * This dialog and the nothing-selected dialog share the tag "dialogQueue".
     */
    private void showDeleteQueueDialog(Surah[] selection, Reciter reciter) {
        DeleteConfirmDialogFragment dialogFragment =
                new DeleteConfirmDialogFragment(this, selection, reciter);
        dialogFragment.show(getSupportFragmentManager(), "dialogQueue");
    }

    private void showNothingSelectedDialog() {
        NothingSelectedDialogFragment dialogFragment =
                new NothingSelectedDialogFragment(this);
        dialogFragment.show(getSupportFragmentManager(), "dialogQueue");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resuming re-reads the sticky options; when a download is active, DownloadEventRunnable
        // is posted to run 1000 ms later with those options.
        DownloadOptions options = eventBus.getStickyEvent(DownloadOptions.class);
        if (options != null) {
            downloading = options.isActive();
            if (downloading) {
                (new Handler()).postDelayed(new DownloadEventRunnable(this, options), 1000);
            }
        } else {
            downloading = false;
        }

        AppUtils.applyKeepScreenOn(this, toolbar);
    }

    @Override
    public void onBackPressed() {
        // Back leaves when a download is running or the fab is showing; with the fab morphed away
        // and no download, the first back only brings the fab back.
        if (downloading || fab.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            FabTransform.with(fab).transformFrom(toolbarFooter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quran_dl_manager_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Items this activity handles report true; only the final branch takes the superclass
        // result.
        boolean handled = true;
        if (id == R.id.action_select) {
            if (fragment != null) {
                fragment.selectAll(true);
            }
        } else if (id == R.id.action_deselect) {
            if (fragment != null) {
                fragment.selectAll(false);
            }
        } else if (id == R.id.action_delete) {
            if (fragment != null) {
                Surah[] surasSelected = fragment.getSelectedSuras();
                Reciter reciterSelected = fragment.getSelectedReciter();

                if (surasSelected != null && surasSelected.length > 0) {
                    showDeleteQueueDialog(surasSelected, reciterSelected);
                } else {
                    showNothingSelectedDialog();
                }
            }
        } else if (id == R.id.action_filter) {
            // Without a fragment the filter dialog opens with mode 1.
            int filterMode = 1;
            if (fragment != null) {
                filterMode = fragment.getFilterMode();
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            DlManagerFilterDialog.newInstance(filterMode).show(fragmentTransaction, "dialogFilter");
        } else {
            // Refresh starts the fragment's collect task and still passes the item to the
            // superclass, whose result is returned.
            if (id == R.id.action_refresh && fragment != null) {
                fragment.startCollectTask();
            }
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onProgress(int percent) {
        // At 100 or more the fab returns, the donut slides 1000 px right over 500 ms, and the blur
        // fades out over 300 ms after a 300 ms delay. Below 100 the overlay is revealed and the
        // fab hidden, but only on a call that finds the blur layer INVISIBLE.
        donutProgress.setProgress(percent);

        //Collapse visibility
        if (percent >= 100) {
            //Show fab
            fab.setVisibility(View.VISIBLE);

            //hide progressbar
            TranslateAnimation slideOut = new TranslateAnimation(0, 1000, 0, 0);
            slideOut.setDuration(500);
            slideOut.setInterpolator(new AnticipateOvershootInterpolator());
            slideOut.setAnimationListener(new DonutHideAnimationListener(this));
            donutProgress.startAnimation(slideOut);

            //hide blur layout
            AlphaAnimation fadeOut = new AlphaAnimation(1,0);
            fadeOut.setDuration(300L);
            fadeOut.setStartOffset(300L);
            fadeOut.setAnimationListener(new RlBlurHideAnimationListener(this));
            rlBlur.startAnimation(fadeOut);
        } else {
            if (rlBlur.getVisibility() == View.INVISIBLE) {
                rlBlur.setVisibility(View.VISIBLE);
                donutProgress.setVisibility(View.VISIBLE);
                fab.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onComplete() {
        Snackbar.make(fab, R.string.deletion_done, Snackbar.LENGTH_LONG)
                .setActionTextColor(getResources().getColor(android.R.color.holo_green_dark))
                .show();
    }

    @Override
    public void onFilterChanged(int selectedItem) {
        // The index chosen in the filter dialog is passed straight to the fragment, and is dropped
        // if there is no fragment.
        if (fragment != null) {
            fragment.filterSuras(selectedItem);
        }
    }

}
