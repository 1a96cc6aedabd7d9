package com.selvario.islamkit.shahada;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.c.a.AnimationBuilder;
import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.common.pojo.IndexedText;
import com.selvario.islamkit.common.services.AudioService;
import com.selvario.islamkit.common.services.DownloadItem;
import com.selvario.islamkit.common.services.TransferState;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 *         <code><pre>
 * CLASS:
 *  - Extends AppCompatActivity and implements the Communicator interface
 *         </pre></code>
 */
public class ShahadaMainActivity extends AppCompatActivity implements Communicator {

    private ShahadaMainFragment fragment;
    private boolean playing;
    private Timer progressTimer;
    //the event bus
    EventBus eventBus = EventBus.getDefault();

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.maskView)
    View maskView;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.backgroundImageView)
    ImageView imageView;
    @Bind(R.id.titleMeaningTxt)
    TextView titleMeaningTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_main);

        ButterKnife.bind(this);
        //do animation
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            AnimationBuilder.of(appBarLayout)
                    .loadAnimator(this, R.anim.animator_set)
                    .build().start(900);
        }


        // After a recreation the fragment manager has restored the fragment into R.id.content.
        fragment = savedInstanceState == null ? new ShahadaMainFragment()
                : (ShahadaMainFragment) getSupportFragmentManager().findFragmentById(R.id.content);

        //setup toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Handle toolbar actions
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        toolbar.setTitle(R.string.shahada);

        eventBus.register(this);

        //start the audio service
        Intent audioServiceIntent = new Intent(ShahadaMainActivity.this, AudioService.class);
        startService(audioServiceIntent);

        AppUtils.setupStatusBarColors(this);

        AppUtils.applyScreenOrientation(this);

        // Reset before reading the state so that playing stays false when no state has been posted
        // yet.
        playing = false;
        //get transfer state and determine whether playing or not
        TransferState state = eventBus.getStickyEvent(TransferState.class);
        // selected index is 1
        // first part
        if (state != null &&
                state.groupId == 1 &&
                state.item.index == 0 &&
                state.playing) {
            // Full playback is recognised as groupId 1, item index 0 and playing set. The
            // fab then shows stop, so a click stops playback instead of restarting it.
            fab.setImageResource(R.drawable.ic_action_stop);
            playing = true;
        }

        //dynamically resize and crop the image to fill the background according to device height
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                final int actualHeight = imageView.getMeasuredHeight();
                final int actualWidth = imageView.getMeasuredWidth();

                // The image is loaded at the view's exact measured size, so it fills the
                // background on any screen height.
                Picasso.with(ShahadaMainActivity.this)
                        .load(R.drawable.img3)
                        .placeholder(R.drawable.picasso_placeholder)
                        .resize(actualWidth, actualHeight).centerCrop()
                        .into(imageView);
                return true;
            }
        });

        //move fab to below the toolbar
        fab.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                final int fabHeight = fab.getMeasuredHeight();
                final int toolbarHeight = toolbar.getMeasuredHeight();

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                        fab.getLayoutParams();
                // Centres the fab on the toolbar's bottom edge: with a toolbar of 56 and a fab of
                // 56 the margin is 28. The listener stays attached and runs on every pre-draw, so
                // the margin follows later size changes.
                layoutParams.topMargin = toolbarHeight - fabHeight / 2;

                return true;
            }
        });

        titleMeaningTxt.setText(R.string.shahada_meaning);
        // A missing or unreadable font is ignored and the title keeps its default typeface.
        try {
            Typeface typeFace = Typeface.createFromAsset(this.getAssets(), "fonts/Tangerine_Bold.ttf");
            titleMeaningTxt.setTypeface(typeFace);
        } catch (Exception ignore) {
        }

        //attach fragment to layout
        if (savedInstanceState == null) this.getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The app bar and mask change first. The real back navigation waits 100 ms so those
        // changes are visible before the activity finishes.
        appBarLayout.setExpanded(true, true);
        maskView.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ShahadaMainActivity.super.onBackPressed();
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Background audio defaults to on. When it is on, ongoing playback gets a notification.
        // When it is off, playback is stopped as the screen leaves the foreground.
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(this.getString(R.string.prefs_backgroundAudio_key), true)) {
            if (playing) {
                AppUtils.showPlaybackNotification(this, R.drawable.ic_action_pause, getString(R.string.shahada));
            }
        } else {
            if (playing) {//stop the audio
                DownloadItem item = new DownloadItem(4);// 4=> stop the audio
                eventBus.post(item);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        playing = false;
        //get transfer state and determine whether playing or not
        TransferState state = eventBus.getStickyEvent(TransferState.class);
        // Only state for groupId 1 concerns this screen. Coming back to it removes the
        // notification with id 101.
        if (state != null && state.groupId == 1) {
            playing = state.playing;

            //cancel the playback notification if it's showing
            NotificationManager mNotifyMgr =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotifyMgr.cancel(101);
        }

        AppUtils.applyKeepScreenOn(this, toolbar);
    }

    @Override
    protected void onDestroy() {
        eventBus.unregister(ShahadaMainActivity.this);
        //stop the progress updates
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        //get transfer state
        TransferState state = eventBus.getStickyEvent(TransferState.class);
        // The service is stopped when no state exists or playback is paused or stopped. Otherwise
        // it keeps running, so audio can continue after the screen closes.
        if (state != null) {
            if (state.paused || state.stopped) {//if paused or stopped, stop the service
                Intent audioServiceIntent = new Intent(ShahadaMainActivity.this, AudioService.class);
                stopService(audioServiceIntent);
            }
        } else {
            Intent audioServiceIntent = new Intent(ShahadaMainActivity.this, AudioService.class);
            stopService(audioServiceIntent);
        }
        super.onDestroy();
    }

    @OnClick(R.id.fab)
    public void onFabClicked() {
        // The fab toggles playback: it stops full playback when that is active, and otherwise
        // starts full playback.
        TransferState state = eventBus.getStickyEvent(TransferState.class);
        if (state != null) {
            if (state.groupId == 1 &&
                    state.item.index == 0 &&
                    state.playing) {
                DownloadItem item = new DownloadItem(4);//stop the audio
                eventBus.post(item);
            } else {
                playFullShahada();
            }
        } else {//no transfer state available
            playFullShahada();
        }
    }

    public void collapseAppBar() {
        appBarLayout.setExpanded(false, true);
    }

    private void playShahadaPart(int index) {

        if (AppUtils.isAudioPlaying()) {
            AppUtils.showAlreadyPlayingDialog(this);
        } else {
            // Order matters: stop the current audio, then queue the new item, then start. Unlike
            // full playback, no progress timer is started for a single part.
            DownloadItem item = new DownloadItem(4);//stop the audio
            eventBus.post(item);

            //create the single text item
            String resName = "shahada_part_" + index;
            int resID = getResources().getIdentifier(resName, "raw", getPackageName());

            DownloadItem loadItem = new DownloadItem(1, 1, resID, new IndexedText(index, null));
            eventBus.post(loadItem);
            item = new DownloadItem(2);//start audio
            eventBus.post(item);
        }
    }

    private void startProgressTimer() {
        //only one progress timer at a time
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        // Requests a progress update immediately and then every 300 ms on the timer's own thread.
        progressTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                DownloadItem item = new DownloadItem(9);//update audio progress
                eventBus.post(item);
            }
        }, 0, 300);//update progress every x ms
    }

    private void highlightOnUiThread(final int position) {
        // Highlighting is posted to the UI thread, which runs it at once when already on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                highlightByPosition(position);
            }
        });
    }

    /**
     * Maps a playback position to one of the six parts. The ranges are contiguous and half-open,
     * so 7000 falls in [6950, 11250) and highlights part 3. Positions below 0 or at 25000 and
     * above leave the highlights unchanged.
     */
    final void highlightByPosition(int position) {
        if (position >= 0 && position < 1450) {
            fragment.highlightPart(1);
        } else if (position >= 1450 && position < 6950) {
            fragment.highlightPart(2);
        } else if (position >= 6950 && position < 11250) {
            fragment.highlightPart(3);
        } else if (position >= 11250 && position < 12985) {
            fragment.highlightPart(4);
        } else if (position >= 12985 && position < 15880) {
            fragment.highlightPart(5);
        } else if (position >= 15880 && position < 25000) {
            fragment.highlightPart(6);
        }
    }

    private void playFullShahada() {
        if (AppUtils.isAudioPlaying()) {
            AppUtils.showAlreadyPlayingDialog(this);
        } else {
            collapseAppBar();

            DownloadItem item = new DownloadItem(4);//stop the audio
            eventBus.post(item);

            String resName = "shahada_full";
            int resID = getResources().getIdentifier(resName, "raw", getPackageName());

            DownloadItem loadItem = new DownloadItem(1, 1, resID, new IndexedText(0, null));
            eventBus.post(loadItem);
            item = new DownloadItem(2);//start audio
            eventBus.post(item);

            startProgressTimer();
        }
    }

/**
 * Reacts only to groupId 1. Stopped resets the highlights and the icon. Item index 0 is full
 * playback, highlighted by position. Any other index is a single part, highlighted by that index.
 * It changes views, so it is delivered on the main thread, also for the progress timer's updates.
 */
public void onEventMainThread(TransferState state) {
    if (state.groupId == 1) {
        if (state.stopped) {
            fragment.clearHighlights();
            fab.setImageResource(R.drawable.ic_action_play);

            playing = false;
        } else if (state.item.index == 0) {
            // A positionMs of -1 means no position is available. In that case only the playing
            // flag and the icon are updated.
            if (state.positionMs != -1) {
                highlightOnUiThread(state.positionMs);

                fab.setImageResource(R.drawable.ic_action_stop);
            } else if (state.playing) {
                playing = true;

                fab.setImageResource(R.drawable.ic_action_stop);
            }
        } else if (state.playing) {
            playing = true;

            if (state.item != null) {
                fragment.highlightPart(state.item.index);
            }
        }
    }
}

/**
 * Called by the fragment with the tapped part, from 1 to 6.
 */
@Override
public void selectPart(int index) {//communication from fragment to activity

    fragment.clearHighlights();
    playShahadaPart(index);
}
}
