/*
 * Static helpers shared by activities and services. Several read the default shared preferences:
 * the orientation lock, keep-screen-on, and the audio folder, which setAudioDirectory writes. The
 * audio helpers reach AudioService only through EventBus. isAudioPlaying reads sticky
 * PlaybackState and TransferState events, and stopAllAudio posts stop commands, which the
 * already-playing dialog triggers. showPlaybackNotification builds the notification whose buttons
 * send actions back to AudioService.onStartCommand under the shared id 101. The rest cover window
 * styling, text-size mapping, network and permission checks, and ad requests.
 */
package com.selvario.islamkit.common.logging;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.NotificationCompat;
import android.transition.Explode;
import android.transition.Slide;
import android.transition.Transition;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.R;
import com.selvario.islamkit.common.services.AudioService;
import com.selvario.islamkit.common.services.DownloadItem;
import com.selvario.islamkit.common.services.TransferState;
import com.selvario.islamkit.quran.services.PlaybackEvent;
import com.selvario.islamkit.quran.services.PlaybackState;
import com.google.android.gms.ads.AdRequest;

import de.greenrobot.event.EventBus;

import java.io.File;

public class AppUtils {
    public static void logDebug(String message) {
        // Messages from this helper all share one fixed tag, so they can be filtered together in
        // the log.
        Log.d("islam kit", message);
    }

    /**
     * The orientation is locked only when the rotation preference is off; that preference defaults
     * to true, so with nothing saved, rotation stays free. The saved orientation defaults to -1,
     * which matches neither case and falls to UNSPECIFIED, as does any value other than landscape
     * or portrait.
     */
    public static void applyScreenOrientation(Activity act){
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(act);
        if(!sharedPrefs.getBoolean(act.getString(R.string.prefs_screenRotation_key), true)) {
            switch (sharedPrefs.getInt(act.getString(R.string.screen_orientation_key), -1)) {
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                default:
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    break;
            }
        } else {
            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * On Lollipop and later, the activity enters with a 300 ms explode and returns with a 300 ms
     * slide; on older versions nothing is set.
     */
    public static void setupTransitions(Activity act){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition enterTransition = new Explode();
            enterTransition.setDuration(300);
            act.getWindow().setEnterTransition(enterTransition);
            Transition returnTransition = new Slide();
            returnTransition.setDuration(300);
            act.getWindow().setReturnTransition(returnTransition);
        }
    }

    /**
     * The system-bar background flag must be added and translucent status cleared, or
     * setStatusBarColor has no effect. The colors are fixed values, not taken from the theme.
     */
    public static void setupStatusBarColors(Activity act){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            act.getWindow().setStatusBarColor(Color.parseColor("#303F9F"));
            act.getWindow().setNavigationBarColor(Color.parseColor("#17037A"));
        }
    }

    /**
     * Keeps the screen awake while rootView is shown, unless the prevent-sleep preference is
     * turned off; it defaults to on.
     */
    public static void applyKeepScreenOn(Context ctx, View rootView) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        rootView.setKeepScreenOn(sharedPrefs.getBoolean(ctx.getString(R.string.prefs_prevent_sleep_key), true));
    }

    /**
     * Maps a slider position in steps of 10 from 0 to 100 onto a text size, growing by 3 from 30
     * upward: 30 gives 15, 60 gives 24 and 100 gives 36. Any other value, such as 35, falls to 14.
     */
    public static int getTextSize(int progress) {
        int textSize;
        switch(progress) {
            case 0:
                textSize = 8;
                break;
            case 10:
                textSize = 10;
                break;
            case 20:
                textSize = 12;
                break;
            case 30:
                textSize = 15;
                break;
            case 40:
                textSize = 18;
                break;
            case 50:
                textSize = 21;
                break;
            case 60:
                textSize = 24;
                break;
            case 70:
                textSize = 27;
                break;
            case 80:
                textSize = 30;
                break;
            case 90:
                textSize = 33;
                break;
            case 100:
                textSize = 36;
                break;
            default:
                textSize = 14;
                break;
        }
        return textSize;
    }

    /**
     * Turns the same slider steps into a factor of 1 + progress / 100, so 50 gives 1.5 and 100
     * gives 2. Progress 0 and any value off the steps, such as 45, give 1.
     */
    public static float getTextScale(int progress) {
        float textScale;
        switch(progress) {
            case 10:
                textScale = 1.1f;
                break;
            case 20:
                textScale = 1.2f;
                break;
            case 30:
                textScale = 1.3f;
                break;
            case 40:
                textScale = 1.4f;
                break;
            case 50:
                textScale = 1.5f;
                break;
            case 60:
                textScale = 1.6f;
                break;
            case 70:
                textScale = 1.7f;
                break;
            case 80:
                textScale = 1.8f;
                break;
            case 90:
                textScale = 1.9f;
                break;
            case 100:
                textScale = 2;
                break;
            default:
                textScale = 1;
                break;
        }
        return textScale;
    }

    /**
     * Creates the default Islam_kit folder under the app's external files directory if it is
     * missing, on every call, even when a custom folder is saved. The saved audio_dir preference
     * wins; the default path is returned only when none is stored.
     */
    public static String getAudioDirectory(Context ctx){
        File storage = new File(ctx.getExternalFilesDir(null), "Islam_kit");
        if(!storage.exists()){
            storage.mkdirs();
        }
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sharedPrefs.getString(ctx.getString(R.string.audio_dir_key), storage.getAbsolutePath());
    }

    /**
     * Stores the folder that getAudioDirectory returns from then on. apply updates the in-memory
     * preferences at once and writes them to disk in the background.
     */
    public static void setAudioDirectory(Context ctx, String newDirectory){
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putString(ctx.getString(R.string.audio_dir_key), newDirectory);
        edit.apply();
    }

    /**
     * Opens a chooser for a plain-text email to the feedback address, with the app version in the
     * subject. If the package lookup fails, the subject carries -- instead. For example, version
     * 1.2, build 5 on API 23 gives "--- Islam Kit  (v.1.2 build 5 API 23)---".
     */
    public static void sendFeedbackEmail(Context ctx){
        String appVersion = "--";
        int apiVersion = android.os.Build.VERSION.SDK_INT;
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);

            appVersion = " (v." + pInfo.versionName + " build " + pInfo.versionCode + " API " + apiVersion + ")";
        } catch (PackageManager.NameNotFoundException ignored) {}

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@islamkit.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "--- Islam Kit " + appVersion + "---");
        try {
            // Any exception from starting the chooser is only logged, so the caller sees no error.
            ctx.startActivity(Intent.createChooser(emailIntent, ctx.getString(R.string.send_email)));
        } catch (Exception e) {
            Log.e("", "Error sending mail");
            e.printStackTrace();
        }
    }

    /**
     * Either object may be null. AudioService sets TransferState.playing to true only in
     * startPlayback, so here it means audio is running.
     */
    public static boolean isAudioPlaying(){
        // PlaybackState is checked first, and either sticky event showing playback is enough to
        // return true. If neither has been posted yet, the result is false.
        PlaybackState playback = EventBus.getDefault().getStickyEvent(PlaybackState.class);
        if(playback != null && playback.isPlaying){
            return true;
        }
        // AudioService posts its TransferState as a sticky event when it starts, pauses and stops,
        // so this reads the state from its latest change.
        TransferState audioState = EventBus.getDefault().getStickyEvent(TransferState.class);
        if(audioState != null && audioState.playing){
            return true;
        }
        return false;
    }

    /**
     * Command 4 makes AudioService.onEvent stop playback, release its player and cancel its
     * notification. The PlaybackEvent with the same code goes to that event's own subscribers.
     */
    public static void stopAllAudio(){
        EventBus.getDefault().post(new DownloadItem(4));
        EventBus.getDefault().post(new PlaybackEvent(4));
    }

    /**
     * Only the positive button has a callback, PlayingDialogCallback, which stops all audio; no
     * handler is attached to "no".
     */
    public static void showAlreadyPlayingDialog(final Activity act){
        String content = act.getString(R.string.audio_already_playing_content);
        new MaterialDialog.Builder(act)
                .title(R.string.audio_already_playing)
                .content(content)
                .onPositive(new PlayingDialogCallback())
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .build().show();
    }

    /**
     * playPauseIcon is a drawable id for the play/pause button; AudioService passes ic_action_play or
     * ic_action_pause.
     */
    public static void showPlaybackNotification(Context c, int playPauseIcon, String subtitle) {
        String playbackTitle = c.getString(R.string.app_name);

        // Using RemoteViews to bind custom layouts into Notification
        RemoteViews notificationView = new RemoteViews(c.getPackageName(), R.layout.common_notification);
        notificationView.setTextViewText(R.id.title, playbackTitle);
        // One intent object is reused. Each setAction comes just before the PendingIntent for its
        // button, and each PendingIntent has its own request code (0, 1, 2, 5) with
        // FLAG_UPDATE_CURRENT. This way each tap reaches onStartCommand with its own action.
        Intent intent = new Intent(c, AudioService.class);
        notificationView.setTextViewText(R.id.subtitle, subtitle);
        intent.setAction("audio_action_play");
        notificationView.setImageViewResource(R.id.playPauseBtn, playPauseIcon);
        notificationView.setOnClickPendingIntent(R.id.playPauseBtn, PendingIntent.getService(c, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        intent.setAction("audio_action_stop");
        notificationView.setOnClickPendingIntent(R.id.stopBtn, PendingIntent.getService(c, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        intent.setAction("audio_action_notif");
        notificationView.setOnClickPendingIntent(R.id.hiddenBtn, PendingIntent.getService(c, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // The delete intent fires when the user dismisses the notification, and AudioService
        // treats it like stop.
        intent.setAction("audio_action_delete");
        PendingIntent deleteIntent = PendingIntent.getService(c, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Creating the notification itself
        android.support.v4.app.NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(c)
                        .setSmallIcon(R.drawable.ic_action_play)
                        .setDeleteIntent(deleteIntent);
        // The custom layout is set as bigContentView after build, so it shows only in the expanded
        // notification. The builder sets only the small icon and the delete intent.
        Notification n = mBuilder.build();
        n.bigContentView = notificationView;
        // build the notification, attach the RemoteViews, and send
        NotificationManager mNotificationManager = (NotificationManager) c
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 101 is the id AudioService cancels. Posting again with it replaces the shown
        // notification instead of adding another, which is how the play/pause icon gets swapped.
        mNotificationManager.notify(101, n);
    }

    /**
     * With no active network, getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm =
                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    public static boolean isWifiConnected(Context ctx) {
        ConnectivityManager cm =
                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isWifi = activeNetwork != null &&
                activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;

        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isWifi && isConnected;
    }

    /**
     * Only the write permission is checked, but read and write are requested together with request
     * code 1. The answer arrives in the activity's onRequestPermissionsResult. Nothing is
     * requested when write is already granted.
     */
    public static void requestStoragePermission(Activity act){
        int permission = ActivityCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    act,
                    PERMISSIONS,
                    1
            );
        }
    }

    /**
     * Compares the default display's pixel width and height; a square display returns false.
     */
    public static boolean isLandscape(Context ctx){
        WindowManager wm = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        return width > height;
    }

    /**
     * The emulator and the listed device ids are marked as test devices, so ads built from this
     * request show as test ads on them.
     */
    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("7523194CBAF18145CECD23F92D420C4B")
        .addTestDevice("0B01D09832DC90F28AD3EF62705669E5")
        .addTestDevice("E6A2967404E0977E4BBB8A4EBB2DCC3A")
        .build();
    }
}
