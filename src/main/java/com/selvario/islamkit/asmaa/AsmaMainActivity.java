/*
 * Hosts the Asma screen: a collapsing app bar, a fab whose icon switches between play and stop, an
 * ad banner, and AsmaMainFragment for the item list. Playback and downloads are driven by posting
 * events on the default EventBus and by starting AudioService and DownloadService. Sticky
 * TransferState and DownloadTask events keep isPlaying and isDownloading in step across pause and
 * resume. A tap on the fab or on a list item first checks that the audio file is present and that
 * nothing else is playing. Only then does it post a fixed sequence of DownloadItem events and
 * start a 500 ms timer.
 */
package com.selvario.islamkit.asmaa;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.common.pojo.DownloadFile;
import com.selvario.islamkit.common.pojo.IndexedText;
import com.selvario.islamkit.common.services.AudioService;
import com.selvario.islamkit.common.services.DownloadItem;
import com.selvario.islamkit.common.services.DownloadProgress;
import com.selvario.islamkit.common.services.DownloadService;
import com.selvario.islamkit.common.services.DownloadTask;
import com.selvario.islamkit.common.services.TransferState;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import de.greenrobot.event.EventBus;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Implements OnItemClickedListener so that taps on the fragment's items arrive in onItemClicked.
 */
public class AsmaMainActivity extends AppCompatActivity implements OnItemClickedListener {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.fab) FloatingActionButton fab;
    @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;

    @Bind(R.id.maskView) View maskView;
    @Bind(R.id.backgroundImageView) ImageView imageView;
    @Bind(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;

    @Bind(R.id.download_progress_bar) ProgressBar progressBar;
    @Bind(R.id.smoothProgress) SmoothProgressBar smoothProgress;
    @Bind(R.id.titleMeaningTxt) TextView titleMeaningTxt;
    @Bind(R.id.adView) AdView adView;

    /**
     * The default bus instance. Registration in onCreate and unregistration in onDestroy bracket
     * delivery to the onEventMainThread handlers, and sticky events are read from this bus with
     * getStickyEvent.
     */
    EventBus eventBus = EventBus.getDefault();
    AsmaMainFragment asmaFragment;
    /**
     * Tag under which the fragment is added, and under which onCreate looks it up again after
     * recreation.
     */
    private final String fragmentTag = "mainAsmaFrag";
    /**
     * Each startProgressTimer call creates a new timer. It is cancelled when a TransferState with
     * groupId 3 reports stopped, and in onDestroy.
     */
    private Timer progressTimer;
    /**
     * Changed only by groupId 3 TransferState events: set to true by any event that is not
     * stopped, set to false by a stopped event, and reset from the sticky event's playing flag in
     * onResume.
     */
    private boolean isPlaying;
    /**
     * Mirrors DownloadTask.isActive(). While true, the fab shows the already-downloading dialog
     * instead of the missing-audio one.
     */
    private boolean isDownloading;
    /**
     * The initial 2 never survives onCreate, which always replaces it with the parsed preference
     * value; with no saved value the default "1" gives 1.
     */
    int audioNumber = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_main);

        // Must follow setContentView, since the bound fields are looked up in the inflated layout
        // and all later lines use them.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar's action bar here, because setSupportActionBar
        // was called on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        toolbar.setTitle(R.string.asma_husna);

        // Uses register rather than registerSticky, so existing sticky events are not delivered to
        // the handlers; onCreate and onResume read those events explicitly with getStickyEvent.
        eventBus.register(this);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            com.c.a.AnimationBuilder.of(appBarLayout).loadAnimator(this, R.anim.animator_set).build().start(900);
        }

        // Started on every create; onDestroy decides from the sticky TransferState whether to stop
        // the service again.
        startService(new Intent(this, AudioService.class));
        AppUtils.setupStatusBarColors(this);
        AppUtils.applyScreenOrientation(this);

        // The fab starts with the stop icon when a TransferState for groupId 3 has playing
        // set. onResume derives isPlaying from the same fields.
        TransferState transferState = eventBus.getStickyEvent(TransferState.class);
        if (transferState != null) {
            if (transferState.groupId == 3 && transferState.playing) {
                fab.setImageResource(R.drawable.ic_action_stop);
            }
        }

        // Both pre-draw listeners receive this activity and run before imageView and fab are
        // drawn.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ImageLoadPreDrawListener(this));
        fab.getViewTreeObserver().addOnPreDrawListener(new FabMarginPreDrawListener(this));

        // After a recreation the fragment manager has restored the fragment under the tag.
        asmaFragment = (AsmaMainFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (asmaFragment == null) {
            asmaFragment = AsmaMainFragment.newInstance();
            // Added only when none was restored, so a recreation does not put a second fragment
            // into R.id.content.
            getSupportFragmentManager().beginTransaction().add(R.id.content, asmaFragment, fragmentTag).commit();
        }

        fab.setVisibility(View.VISIBLE);
        // The indeterminate bar stays hidden until downloadAudio starts a download.
        smoothProgress.setVisibility(View.INVISIBLE);
        titleMeaningTxt.setText(R.string.asma_husna_meaning);

        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Tangerine_Bold.ttf");
            titleMeaningTxt.setTypeface(typeface);
        } catch (Exception e){}

        // The preference is stored as a string and parsed here, so a saved "3" gives audioNumber
        // 3; a non-numeric value would make parseInt throw during onCreate.
        audioNumber = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getString(R.string.prefs_asma_audio_key), "1"));
        setupAds();
    }

    private void setupAds(){
        // The emulator and the listed device ids are registered as test devices and receive test
        // ads; all other devices get ordinary ad requests.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("EBD1AC99E1278FBC9345D81EE8DAE4F2")
                .addTestDevice("C90CAC1D3F73E350DF054F073BAA3457")
                .addTestDevice("135FCE331FF3758E8838F7BC762FE519")
                .addTestDevice("8D1D02EE3F98DB559393808F1C78BEFB")
                .addTestDevice("3A49BABA7E8F18EDD2277AADDC44DF77")
                .addTestDevice("95BEF623F09561F2549B4F3AC6229522")
                .addTestDevice("9E851F3579F35A64F2F9626AE5A21146")
                .addTestDevice("9BE767C03A11E1AE6E04E031E0E50A2E")
                .addTestDevice("A3CDBCA35CE38CAC5DD4C4B4180C0F0A")
                .addTestDevice("44169C2892C3C2F55CFED47C0D3522B3")
                .addTestDevice("E6A2967404E0977E4BBB8A4EBB2DCC3A")
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdLoadedListener(this));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here; ActivityRefreshRunnable calls it through
        // navigateBack() 100 ms later.
        appBarLayout.setExpanded(true, true);
        // The mask is hidden at once while the app bar expands, and the 100 ms delay below gives
        // the expansion time to start before the activity leaves.
        maskView.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new ActivityRefreshRunnable(this), 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preference defaults to true. With no saved value, audio that is playing gets a
        // notification on pause; when the preference is false, audio that is playing gets
        // DownloadItem(4) posted instead.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // setup app to be playing in background
        if (sharedPreferences.getBoolean(getString(R.string.prefs_backgroundAudio_key), true)) {
            if (isPlaying) AppUtils.showPlaybackNotification(this, R.drawable.ic_action_pause, getString(R.string.asma_husna));
        }// setup app to be stopped in background
        else {
            if (isPlaying) eventBus.post(new DownloadItem(4));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no sticky DownloadTask, the state counts as idle. Any inactive state zeroes
        // progressBar, while an active task keeps the progress value it already has.
        DownloadTask downloadTask = eventBus.getStickyEvent(DownloadTask.class);
        if(downloadTask != null) {
            isDownloading = downloadTask.isActive();
            if(!isDownloading)
                progressBar.setProgress(0);
        } else {
            isDownloading = false;
            progressBar.setProgress(0);
        }

        // Reset first, then set again only from a TransferState whose groupId is 3; that
        // branch also cancels notification id 101.
        isPlaying = false;
        TransferState transferState = eventBus.getStickyEvent(TransferState.class);
        if (transferState != null) {
            if (transferState.groupId == 3) {
                isPlaying = transferState.playing;
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(101);
            }
        }

        // Keep-screen-on is applied again on every resume, using the toolbar view.
        AppUtils.applyKeepScreenOn(this, toolbar);
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes first, so no handler runs while the timer is cancelled and the
        // service is considered for stopping.
        eventBus.unregister(this);
        if (progressTimer != null) progressTimer.cancel();
        // The service is stopped when there is no TransferState or it is paused or stopped;
        // otherwise it keeps running.
        TransferState transferState = eventBus.getStickyEvent(TransferState.class);
        if (transferState != null) {
            if (transferState.paused || transferState.stopped) {
                stopService(new Intent(this, AudioService.class));
            }
        } else {
            stopService(new Intent(this, AudioService.class));
        }
        super.onDestroy();
    }

    /**
     * While isPlaying is set, a tap only posts DownloadItem(4). Otherwise, a missing file opens
     * one of two dialogs depending on isDownloading, and another playing source opens the
     * already-playing dialog. Only when both checks pass are DownloadItems 4, 3 (with the local
     * path and an IndexedText for audioNumber) and 2 posted in that order, after which the timer
     * starts.
     */
    @OnClick(R.id.fab) public void onFabClicked() {
        if (isPlaying)
            eventBus.post(new DownloadItem(4));
        else {

            // A new repository is built on each tap, from this activity.
            AsmaAudioRepository audioRepository = new AsmaAudioRepository(this);
            if (audioRepository.isAudioMissing(audioNumber)) {
                if(isDownloading) {
                    showAlreadyDownloadingDialog();
                } else {
                    showMissingAudioDialog(audioRepository);
                }
            } else if (AppUtils.isAudioPlaying()) {
                AppUtils.showAlreadyPlayingDialog(this);
            } else {
                collapseAppBar();
                DownloadFile downloadFile = audioRepository.getDownloadFile(audioNumber);
                eventBus.post(new DownloadItem(4));
                eventBus.post(new DownloadItem(3,
                        1, downloadFile.getLocalPath(), new IndexedText(audioNumber, null)));
                eventBus.post(new DownloadItem(2));
                startProgressTimer();
            }
        }
    }

    /**
     * The task runs immediately and then every 500 ms on the Timer's own background thread, not on
     * the UI thread.
     */
    private void startProgressTimer() {
        progressTimer = new Timer();
        ScheduledServiceTask task = new ScheduledServiceTask(this);
        progressTimer.scheduleAtFixedRate(task, 0, 500);
    }

    /**
     * runOnUiThread runs the scroll at once when called on the UI thread, and queues it when
     * called from any other thread.
     */
    private void updateProgress(int position) {
        runOnUiThread(new ScrollToPositionRunnable(this, position));
    }

    /**
     * Logs an analytics event, then starts DownloadService with a one-element list holding
     * audioNumber's file under the "files" extra. The indeterminate bar shown here is hidden again
     * when progress reaches 100 or the task becomes inactive.
     */
    private void downloadAudio(AsmaAudioRepository audioRepository) {
        Answers.getInstance().logCustom(new CustomEvent("Asma download audio")
                .putCustomAttribute("audio file number", audioNumber));
        ArrayList<DownloadFile> downloadFiles = new ArrayList<>(1);
        downloadFiles.add(audioRepository.getDownloadFile(audioNumber));
        Intent downloadService = new Intent(this, DownloadService.class);
        downloadService.putParcelableArrayListExtra("files", downloadFiles);
        startService(downloadService);
        smoothProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Public wrapper around the private downloadAudio.
     */
    public void startDownload(AsmaAudioRepository audioRepository) {
        downloadAudio(audioRepository);
    }

    /**
     * Runs the framework's back handling, which the onBackPressed override above skips; that
     * override only expands the bar and schedules this call.
     */
    public void navigateBack() {
        super.onBackPressed();
    }

    /**
     * The Download button calls ConfirmDialogListener with the repository, and Cancel calls
     * CancelDialogListener.
     */
    private void showMissingAudioDialog(final AsmaAudioRepository audioRepository) {
        String content = getString(R.string.asma_audio_missing_content);
        new MaterialDialog.Builder(this)
            .title(R.string.audio_missing)
            .content(content)
            .onPositive(new ConfirmDialogListener(this, audioRepository))
            .onNegative(new CancelDialogListener(this))
            .positiveText(R.string.download)
            .negativeText(R.string.cancel)
            .build()
            .show();
    }

    /**
     * Only the positive button has a callback: stop_download goes to ServiceRequestDialogListener,
     * and the cancel button has none.
     */
    private void showAlreadyDownloadingDialog() {
        String content = getString(R.string.already_downloading_content);
        new MaterialDialog.Builder(this)
                .title(R.string.download_in_progress)
                .content(content)
                .onPositive(new ServiceRequestDialogListener(this))
                .positiveText(R.string.stop_download)
                .negativeText(R.string.cancel)
                .build()
                .show();
    }

    /**
     * Collapses with animation; called before playback starts, and public for callers outside the
     * activity.
     */
    public void collapseAppBar() {
        appBarLayout.setExpanded(false, true);
    }

    public void onEventMainThread(TransferState transferState) {
        // Only a TransferState with groupId 3 is handled; all others are ignored.
        if (transferState.groupId == 3) {
            // A stopped event shows the play icon, cancels the timer and clears the fragment's
            // selection. Any other groupId 3 event, including a paused one, counts as playing.
            if (transferState.stopped) {
                fab.setImageResource(R.drawable.ic_action_play);
                isPlaying = false;
                if (progressTimer != null) progressTimer.cancel();
                asmaFragment.clearSelection();
            } else {
                isPlaying = true;
                fab.setImageResource(R.drawable.ic_action_stop);
                // A positionMs of -1 is skipped and causes no scroll.
                if (transferState.positionMs != -1) updateProgress(transferState.positionMs);
            }
        }
    }

    public void onEventMainThread(DownloadProgress downloadProgress){
        // The percent is shown as given. At 100 or above, the bar is set and then reset to 0, the
        // indeterminate bar is hidden, and a short snackbar with an OK action appears.
        progressBar.setProgress(downloadProgress.getPercent());
        boolean fileDownloaded = false;
        String message = "";
        if(downloadProgress.getPercent() >= 100){
            progressBar.setProgress(0);
            message = getString(R.string.file_downloaded);
            fileDownloaded = true;
            smoothProgress.setVisibility(View.INVISIBLE);
        }

        if(fileDownloaded){
            Snackbar.make(findViewById(R.id.content),
                    message, Snackbar.LENGTH_SHORT)
                    .setAction(getString(R.string.ok), new NoOpClickListener(this)).show();
        }

    }

    public void onEventMainThread(DownloadTask downloadTask){
        // Acts only when isActive changes, so repeated events with the same value do not show
        // the dialog again.
        if(isDownloading != downloadTask.isActive()) {
            // When the task becomes inactive, both bars are reset. A dialog appears only if the
            // task reports no network or no wifi; for example, noWifi alone gives the no_wifi
            // text.
            isDownloading = downloadTask.isActive();

            if(!isDownloading){
                progressBar.setProgress(0);
                smoothProgress.setVisibility(View.INVISIBLE);

                boolean noNetwork = downloadTask.isNoNetwork();
                boolean noWifi = downloadTask.isNoWifi();

                if(noNetwork || noWifi) {
                    String content = "";
                    // When both flags are set, the no-network message takes priority.
                    if(noNetwork) content = getString(R.string.no_network);
                    else if(noWifi) content = getString(R.string.no_wifi);

                    new MaterialDialog.Builder(this)
                            .title(R.string.download_aborted)
                            .content(content)
                            .onPositive(new DismissDialogListener(this))
                            .positiveText(R.string.ok)
                            .build()
                            .show();
                }
            }
        }
    }

    @Override
    public void onItemClicked(int position, boolean playFromStart) {
        asmaFragment.clearSelection();
        if (playFromStart) {
            // getIdentifier returns 0 when no resource has that name, and that 0 is then posted as
            // the resource id.
            int resId = getResources().getIdentifier("name" + (position + 1), "raw",
                    getPackageName());
            eventBus.post(new DownloadItem(4));
            eventBus.post(new DownloadItem(3,
                    1, resId, new IndexedText(position, null)));
            eventBus.post(new DownloadItem(2));
            return;
        }

        AsmaAudioRepository audioRepository = new AsmaAudioRepository(this);
        // During a download the already-downloading dialog is shown instead of the missing-file one.
        if (audioRepository.isAudioMissing(audioNumber)) {
            if (isDownloading) {
                showAlreadyDownloadingDialog();
            } else {
                showMissingAudioDialog(audioRepository);
            }
        } else if (AppUtils.isAudioPlaying()) {
            AppUtils.showAlreadyPlayingDialog(this);
        } else {
            // position indexes the timing array for audioNumber, so it must be smaller than that
            // array's length.
            double timeToPlay = AsmaAudioRepository.getTimings(audioNumber)[position];
            collapseAppBar();
            DownloadFile downloadFile = audioRepository.getDownloadFile(audioNumber);
            eventBus.post(new DownloadItem(4));
            eventBus.post(new DownloadItem(3,
                    1, downloadFile.getLocalPath(), timeToPlay, new IndexedText(audioNumber, null)));
            eventBus.post(new DownloadItem(2));
            // Unlike the playFromStart branch, this path also starts the progress timer.
            startProgressTimer();
        }
    }
}
