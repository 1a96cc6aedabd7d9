/*
 * Plays a list of sounds, either raw resources or file paths, in response to DownloadItem commands
 * on EventBus and to notification actions delivered through onStartCommand. Command 1 stores the
 * event in currentEvent and loads a player without starting it; command 2 starts it. The next and
 * previous commands build a new player from the same list. startPlayback, pausePlayback and
 * stopPlayback post the shared TransferState as a sticky event, which AppUtils.isAudioPlaying
 * reads. The completion listeners release the finished player and call playNext, and
 * CallStateListener pauses and resumes playback through the package-level methods.
 */
package com.selvario.islamkit.common.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.main.activities.MainActivity;
import com.selvario.islamkit.quran.utils.QuranUtils;

import de.greenrobot.event.EventBus;

public class AudioService extends Service {

    /**
     * In state, soundIndex holds the index of the current sound,
     * fromResources selects resource ids over file paths, and playing is set only by startPlayback.
     * timesRepeated counts wraps back to the first sound.
     */
    TransferState state;
    /**
     * Null when nothing is loaded: releasePlayer, stopPlayback and a failed prepare all clear it.
     * startPlayback and pausePlayback do nothing while it is null.
     */
    private MediaPlayer player;
    private EventBus eventBus;
    private PhoneStateListener phoneListener;
    /**
     * Set by CallStateListener when it pauses for a ringing call, so that when the call ends, only
     * that pause is resumed.
     */
    boolean pausedByCall;
    /**
     * The last command-1 event; the load methods, playNext and playPrevious read its lists,
     * groupId, playCount and seekMs.
     */
    private DownloadItem currentEvent;

    public AudioService() {
        eventBus = EventBus.getDefault();
    }
    /**
     * The service is only started, never bound; a bind attempt throws.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void onCreate(){
        super.onCreate();
        state = new TransferState();
        // Registration makes onEvent receive DownloadItem posts, including those from
        // AppUtils.stopAllAudio.
        eventBus.register(this);

        phoneListener = new CallStateListener(this);
        TelephonyManager mgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        if(mgr != null) {
            mgr.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppUtils.logDebug("onstartCommand audioService");
        NotificationManager mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        if(intent != null) {
            String action = intent.getAction();
            // Dismissing the notification stops playback in the same way as the stop button.
            if ("audio_action_delete".equals(action)) {
                onEvent(new DownloadItem(4));
            }
            if ("audio_action_play".equals(action)) {
                // While playing, this button pauses and shows the play icon.
                // Otherwise it resumes and shows the pause icon.
                if (state.playing) {
                    onEvent(new DownloadItem(3));
                    AppUtils.showPlaybackNotification(this, R.drawable.ic_action_play, "");
                } else {
                    onEvent(new DownloadItem(2));
                    AppUtils.showPlaybackNotification(this, R.drawable.ic_action_pause, "");
                }
            }
            if ("audio_action_notif".equals(action)) {
                mNotificationManager.cancel(101);
                Intent notificationIntent = new Intent(this, MainActivity.class);
                // A service has no task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(notificationIntent);
            }
            if ("audio_action_stop".equals(action)) {
                onEvent(new DownloadItem(4));
                mNotificationManager.cancel(101);
            }
        } else {
            QuranUtils.logDebug("intent == null");
        }
        // If the system kills the service, it restarts it and hands the last intent back in.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy(){
        eventBus.unregister(this);
        releasePlayer();
        AppUtils.logDebug("destroy audioService");
        TelephonyManager mgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        if(mgr != null) {
            mgr.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    private void playSoundFromResources(int[] ids, int soundId){
        AppUtils.logDebug("init soundId audioService");
        state.soundIndex = soundId;
        state.groupId = currentEvent.groupId;
        // MediaPlayer.create returns a player that is already prepared; it is loaded here but not
        // started.
        player = MediaPlayer.create(this, ids[soundId]);
        player.setOnCompletionListener(new SoundCompletionListener(this));
    }

    private void playSoundFromPaths(String[] paths, int soundId){
        AppUtils.logDebug("init soundPath audioService");
        state.soundIndex = soundId;
        state.groupId = currentEvent.groupId;
        try {
            player = new MediaPlayer();
            player.setDataSource(paths[soundId]);
            player.prepare();
            player.setOnCompletionListener(new PathCompletionListener(this));
            // A seek from the command-1 event applies only to the first file loaded. It is then
            // reset to -1, so later tracks start from the beginning.
            if(currentEvent.seekMs > -1) {
                player.seekTo((int) currentEvent.seekMs);
                currentEvent.seekMs = -1;
            }
        }catch (Exception e ){
            AppUtils.logDebug("AudioService exception: " + e);
            // A player that could not be prepared is dropped, so start does nothing with it.
            player.release();
            player = null;
        }
    }

    /**
     * Moves through the current list. At its end it restarts at index 0 while timesRepeated + 1 <
     * limit, and stops otherwise.
     */
    final void playNext() {
        // start playing next sound if exists
        int maxRange = state.fromResources ? currentEvent.rawResIds.length : currentEvent.paths.length;
        // For three sounds and playCount 2: indices 0, 1 and 2 play, then timesRepeated goes from
        // 0 to 1 and index 0 starts again. After index 2 plays the second time, 1 + 1 is not below
        // 2, so playback stops. A playCount of 1 or less plays the list once.
        if(state.soundIndex + 1 < maxRange) {
            if (state.fromResources) {
                playSoundFromResources(currentEvent.rawResIds, state.soundIndex + 1);
            } else {
                playSoundFromPaths(currentEvent.paths, state.soundIndex + 1);
            }
            startPlayback();
        } else if(state.timesRepeated + 1 < currentEvent.playCount) {
            state.timesRepeated++;
            if (state.fromResources) {
                playSoundFromResources(currentEvent.rawResIds, 0);
            } else {
                playSoundFromPaths(currentEvent.paths, 0);
            }
            startPlayback();
        } else {
            stopPlayback();
        }
    }

    private void playPrevious() {
        // At index 0, the first sound is replayed instead of moving back.
        if(state.soundIndex > 0) {
            state.soundIndex--;
        }

        // start playing previous sound
        if (state.fromResources) {
            playSoundFromResources(currentEvent.rawResIds, state.soundIndex);
        } else {
            playSoundFromPaths(currentEvent.paths, state.soundIndex);
        }
        startPlayback();
    }

    /**
     * Leaves the state flags untouched. The completion listeners and commands 7 and 8 call it
     * before loading, because the load methods assign a new player over this field.
     */
    final void releasePlayer() {
        if(player != null) {
            player.stop();
            player.release();
            player = null;
            AppUtils.logDebug("complete audioService");
        }
    }

    final void startPlayback() {
        // Does nothing when loading failed or nothing is loaded, so the flags and the sticky event
        // stay as they were.
        if(player != null) {
            player.start();
            state.paused = false;
            // playing true marks active playback for isAudioPlaying and CallStateListener.
            state.playing = true;
            state.stopped = false;
            eventBus.postSticky(state);
            AppUtils.logDebug("start audioService");
        }
    }

    private void stopPlayback() {
        if(player != null) {
            player.stop();
            player.release();
            player = null;
        }
        state.paused = false;
        state.playing = false;
        state.stopped = true;
        // The stopped state is posted before state is replaced. The posted object keeps playing
        // false, and the next command 1 starts from a new TransferState instead of this run's
        // index and repeat count.
        eventBus.postSticky(state);
        state = new TransferState();

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(101);
        AppUtils.logDebug("stop audioService");
    }

    final void pausePlayback() {
        // The paused check makes a repeated pause neither touch the player nor post again.
        if(player != null && !state.paused) {
            player.pause();
            state.playing = false;
            state.paused = true;
            state.stopped = true;
            eventBus.postSticky(state);
            AppUtils.logDebug("paused audioService");
        }
    }

    public void onEvent(DownloadItem event) {
        switch (event.command) {
            case 1:
                // Loading replaces currentEvent but does not start sound; a following command 2
                // does that.
                currentEvent = event;
                state.item = event.item;

                // Paths are used only when no resource ids are given and paths exist. Every other
                // case, including both being set, uses resource ids.
                if(event.rawResIds == null && event.paths != null) {
                    // sound from path
                    state.fromResources = false;
                    playSoundFromPaths(event.paths, event.startIndex);
                } else {
                    // sound from resources
                    state.fromResources = true;
                    playSoundFromResources(event.rawResIds, event.startIndex);
                }
                break;
            case 2:
                startPlayback();
                break;
            case 3:
                pausePlayback();
                break;
            case 4:
                stopPlayback();
                break;
            case 7:
                releasePlayer();
                playNext();
                break;
            case 8:
                releasePlayer();
                playPrevious();
                break;
            case 9:
                // report the current playback position
                if(player != null) {
                    state.positionMs = player.getCurrentPosition();
                } else {
                    state.positionMs = -1;
                }
                // A one-off reply posted without sticky; positionMs is -1 when no player is
                // loaded.
                eventBus.post(state);
                break;
            default:
                break;
        }
    }
}
