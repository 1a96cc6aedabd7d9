/*
 * Plays ayat audio one MediaPlayer at a time, driven by PlaybackEvents from the EventBus and by
 * notification intents that onStartCommand maps onto the same onEvent. playAyat builds a fresh
 * prepared player for one ayat, and its CompletionListener calls playNext. playNext walks the
 * array, replays a range repeatTimes times, then loads the next playlist item or stops. The
 * PlaybackState object is shared with CallStateListener and posted sticky after start and pause;
 * stop posts a fresh ended state. onCreate registers the bus and the call listener, and onDestroy
 * removes both and releases the player.
 */
package com.selvario.islamkit.quran.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.selvario.islamkit.R;
import com.selvario.islamkit.common.services.DownloadItem;
import com.selvario.islamkit.quran.activities.QuranMainActivity;
import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Playlist;
import com.selvario.islamkit.quran.pojo.PlaylistItem;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.selvario.islamkit.quran.utils.QuranUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import de.greenrobot.event.EventBus;

public class QuranAudioService extends Service {

    private EventBus eventBus = EventBus.getDefault();

    /**
     * Package-private so CallStateListener can read isPlaying. Start and pause post this same
     * object, while stop posts a new one.
     */
    PlaybackState state;

    private MediaPlayer mediaPlayer;
    private QuranDataManager storage;
    /**
     * Kept so onDestroy can pass the same listener with LISTEN_NONE to stop call callbacks.
     */
    private PhoneStateListener phoneListener;

    private Playlist playlist;
    /**
     * Holds the array last given to playAyat; next and previous events index into it with
     * state.currentIndex.
     */
    private Ayat[] ayats;
    /**
     * Written by CallStateListener when it pauses or resumes playback.
     */
    boolean pausedByCall;

    public QuranAudioService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients reach the service through start intents and EventBus
        // events.
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lets EventBus deliver PlaybackEvent posts to onEvent, which runs on the
        // posting thread.
        eventBus.register(this);
        storage = QuranDataManager.getInstance(this);
        state = new PlaybackState();
        pausedByCall = false;

        phoneListener = new CallStateListener(this);
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // getSystemService can return null when there is no telephony service; call handling is
        // then skipped.
        if (mgr != null) {
            mgr.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (intent != null) {
            final String action = intent.getAction();
            // The delete and stop actions both stop playback; stop also cancels notification 20.
            if ("quran_action_delete".equals(action)) {
                onEvent(new PlaybackEvent(4));
            }
            if ("quran_action_play".equals(action)) {
                // Toggles playback. A playing service pauses and shows the play icon, otherwise it
                // starts and shows the pause icon. This notification is shown whatever the
                // visibility preference says.
                if (state.isPlaying) {
                    onEvent(new PlaybackEvent(3)); // pause playback
                    Ayat ayat = new Ayat(state.sura, state.ayat, "");
                    QuranDataManager.getInstance(this).showPlaybackNotification(R.drawable.ic_action_play, ayat);
                } else {
                    onEvent(new PlaybackEvent(2));// start playback
                    Ayat ayat = new Ayat(state.sura, state.ayat, "");
                    QuranDataManager.getInstance(this).showPlaybackNotification(R.drawable.ic_action_pause, ayat);
                }
            }
            if ("quran_action_notif".equals(action)) {
                // NEW_TASK is required when a Service, rather than an activity, starts an
                // activity.
                nm.cancel(20);
                Intent i = new Intent(this, QuranMainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
            if ("quran_action_next".equals(action)) {
                onEvent(new PlaybackEvent(7));// next playback
                // playAyat has already moved state.sura and state.ayat, so the notification shows
                // the new ayat.
                Ayat a = new Ayat(state.sura, state.ayat, "");
                QuranDataManager.getInstance(this).showPlaybackNotification(R.drawable.ic_action_pause, a);
            }
            if ("quran_action_prev".equals(action)) {
                onEvent(new PlaybackEvent(8));// prev playback
                Ayat a = new Ayat(state.sura, state.ayat, "");
                QuranDataManager.getInstance(this).showPlaybackNotification(R.drawable.ic_action_pause, a);
            }
            if ("quran_action_stop".equals(action)) {
                onEvent(new PlaybackEvent(4));// stop playback
                nm.cancel(20);
            }
        } else {
            QuranUtils.logDebug("intent == null");
        }
        // START_STICKY lets the system recreate the service after killing it, which can call here
        // with a null intent, handled by the else branch.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps new events from arriving while the call listener and player
        // are torn down.
        eventBus.unregister(this);
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        releasePlayer();
        super.onDestroy();
    }

    /**
     * state.currentIndex holds the index of the current ayat in ayats, which next and previous read. A
     * new player is created on every call, and any earlier one is released first.
     */
    private void playAyat(Ayat[] ayats, int index) {
        if (ayats != null) {
            try {
                this.ayats = ayats;
                // The index and ayat are stored before the player is built, so they still name the
                // requested ayat if loading fails. In that case stopPlayback then sets
                // currentIndex to -1.
                state.currentIndex = index;
                state.sura = ayats[index].getSura();
                state.ayat = ayats[index].getAyat();

                // Any earlier player is stopped and freed before the new one replaces the field.
                releasePlayer();
                mediaPlayer = new MediaPlayer();
                FileInputStream is = null;
                // Without a document tree Uri, the ayat is read from its file path. With one, it
                // is opened through QuranDataManager's stream.
                if (QuranDataManager.getInstance(this).getTreeUri() == null) {
                    File file = new File(storage.getAyatFilePath(ayats[index].getSura(), ayats[index].getAyat()));
                    is = new FileInputStream(file);
                } else {
                    is = QuranDataManager.getInstance(this).openAyatStream(ayats[index].getSura(), ayats[index].getAyat());
                }
                if (is != null) {
                    try {
                        // MediaPlayer lets the caller close the descriptor once setDataSource
                        // returns, so the stream is closed right after.
                        mediaPlayer.setDataSource(is.getFD());
                    } finally {
                        is.close();
                    }
                    // prepare blocks the calling thread until the file is ready. Nothing starts
                    // playing here; callers follow up with startPlayback, except event types 1, 5
                    // and 6, which only load.
                    mediaPlayer.prepare();
                    // The listener captures this array and index, so completion continues from
                    // exactly this ayat.
                    mediaPlayer.setOnCompletionListener(new CompletionListener(this, ayats, index));
                } else {
                    // The player has no source, so it is released without stop.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stopPlayback();
                }
            } catch (IOException e) {
                Log.d("Islam Kit", "initMediaPlayer >> " + e.toString());
                // The player was not prepared, so it is released without stop, and playback ends.
                mediaPlayer.release();
                mediaPlayer = null;
                stopPlayback();
            }
        }
    }

    /**
     * During repeats, repeatTimes holds the repeat count and repeatPass counts passes. With a count
     * of 3, passes end at 1 and 2 and replay, then 3 stops repeating, so the range plays three
     * times.
     */
    final void playNext(Ayat[] ayats, int position) {
        // A null array, or a position of -1 left by stopPlayback, ends in stopPlayback.
        if (ayats != null && position >= 0) {
            // With 5 ayats, position 3 plays index 4, while position 4 falls through to the repeat
            // and playlist checks.
            if (position < ayats.length - 1) {
                playAyat(ayats, position + 1);
                startPlayback();
            } else {
                // check if repetition is set
                if (state.isRepeating) {
                    state.repeatPass++;
                    // A repeatTimes of 0 or 1 never replays, since the first pass already makes
                    // repeatPass at least 1.
                    if (state.repeatPass < state.repeatTimes) {
                        playAyat(ayats, 0);
                        startPlayback();
                        return;
                    }
                }

                // check if we are in a playlist and start the next item or stop playback
                if (playlist != null) {
                    // nextItem moves the playlist forward. A null item means the playlist is done,
                    // and playback stops.
                    PlaylistItem item = playlist.nextItem();
                    if (item != null) {
                        Ayat[] nextAyats = QuranDataManager.getInstance(this).
                                getAyatsBetween(item.getAyatStart(), item.getAyatEnd());
                        // playRange resets the repeat counters for the new item, and startPlayback
                        // then plays its first ayat.
                        playRange(nextAyats, item.getRepeatCount(), 0);
                        startPlayback();
                    } else {
                        stopPlayback();
                    }
                } else {
                    stopPlayback();
                }
            }
        } else {
            stopPlayback();
        }
    }

    private void playPrevious(Ayat[] ayats, int position) {
        if (ayats != null && position >= 0) {
            // At index 0 the first ayat is replayed instead of stopping. Previous never crosses
            // into an earlier playlist item or repeat pass.
            if (position > 0) {
                playAyat(ayats, position - 1);
            } else {
                playAyat(ayats, position);
            }
            startPlayback();
        } else {
            stopPlayback();
        }
    }

    /**
     * Only the player is freed; the state flags are left alone, so callers that end playback use
     * stopPlayback instead.
     */
    final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    final void startPlayback() {
        // With no player, for example after a failed load, nothing starts and no state is posted.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            state.isPaused = false;
            state.isPlaying = true;
            // The notification appears only when the preference says the Quran activity is not
            // visible.
            if (shouldShowNotification()) {
                Ayat a = new Ayat(state.sura, state.ayat, "");
                QuranDataManager.getInstance(this).showPlaybackNotification(R.drawable.ic_action_pause, a);
            }
            eventBus.postSticky(state);// play
        }
    }

    private void stopPlayback() {
        // Repeat counters and the playlist are cleared so the next range or playlist starts from
        // scratch.
        state.isPlaying = state.isRepeating = state.isPaused = false;
        state.repeatPass = state.repeatTimes = 0;
        // currentIndex -1 makes later next/previous events stop instead of indexing the array.
        state.currentIndex = -1;
        playlist = null;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // remove notification
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification 20 is the same one the notif and stop actions cancel.
        nm.cancel(20);

        // A new PlaybackState with isEnded set is posted, not this.state.
        PlaybackState state = new PlaybackState();
        state.isEnded = true;
        // As a sticky post it replaces the last playing state, so late subscribers see that
        // playback ended.
        eventBus.postSticky(state);
    }

    final void pausePlayback() {
        // The isPaused guard makes a second pause a no-op. Only startPlayback and stopPlayback
        // clear the flag.
        if (mediaPlayer != null && !state.isPaused) {
            mediaPlayer.pause();
            state.isPlaying = false;
            state.isPaused = true;
            eventBus.postSticky(state);
        }
    }

    /**
     * repeatTimes gets the repeat count and startPosition gets position. rangeStart and rangeEnd
     * get the first and last ayat as "sura:ayat", e.g. "2:1" and "2:5".
     * ayats must be non-empty, and playback always starts at index 0.
     */
    private void playRange(Ayat[] ayats, int repeatTimes, int position) {
        // we need this to be able to do playback on playlists
        state.isRepeating = true;
        state.repeatTimes = repeatTimes;
        // repeatPass starts at 0 so playNext counts passes of this range from the first.
        state.repeatPass = 0;
        state.startPosition = position;
        // For example, ayats 2:1 to 2:5 give rangeStart "2:1" and rangeEnd "2:5".
        state.rangeStart = ayats[0].getSura() + ":" + ayats[0].getAyat();
        state.rangeEnd = ayats[ayats.length - 1].getSura() + ":" + ayats[ayats.length - 1].getAyat();

        // The first ayat is only prepared, not started. onEvent types 5 and 6 leave starting to a
        // later type 2, while playNext starts it itself.
        playAyat(ayats, 0);
    }

    /*
       EVENT METHODS
        */
    public void onEvent(PlaybackEvent event) {
        // Types outside 1 to 8 fall through the switch and do nothing.
        switch (event.type) {
            case 1:
                playAyat(event.ayats, 0);
                break;
            case 2:
                // A sticky DownloadItem built with 4 is posted to other subscribers before
                // playback starts.
                eventBus.postSticky(new DownloadItem(4));
                startPlayback();
                break;
            case 3:
                pausePlayback();
                break;
            case 4:
                stopPlayback();
                break;
            case 5:// we have another set of ayats to play;
                playRange(event.ayats, event.repeatCount, event.position);
                break;
            case 6: {
                playlist = event.playlist;
                // The playlist's current item gives the first range; playNext later calls nextItem
                // to move on.
                PlaylistItem item = playlist.getCurrentItem();
                Ayat[] ayats = QuranDataManager.getInstance(this).getAyatsBetween(item.getAyatStart(), item.getAyatEnd());
                playRange(ayats, playlist.getCurrentItem().getRepeatCount(), 0);
                break;
            }
            case 7:
                // The current player is freed first; playNext or playPrevious then builds the next
                // one through playAyat.
                releasePlayer();
                // currentIndex supplies the current index.
                playNext(ayats, state.currentIndex);
                break;
            case 8:
                releasePlayer();
                playPrevious(ayats, state.currentIndex);
                break;
        }
    }

    private boolean shouldShowNotification() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default of true means the activity counts as visible until the preference is
        // written, so no notification is shown.
        return !prefs.getBoolean(getString(R.string.quran_activity_visible_key), true);
    }
}
