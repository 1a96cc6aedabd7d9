/*
 * Downloads the DownloadFile list sent in an intent's files extra into one folder under the audio
 * directory, one file at a time on the IntentService worker thread. It first checks for a network
 * and, when the wifi-only preference is set, for Wi-Fi. Progress goes out as sticky
 * DownloadProgress events and failures as DownloadTask status events; the closing
 * postProgress(100, 100) is skipped only when space runs out. While the loop runs, DownloadBatch
 * events from other threads can cancel it or append files. This is why the list and the cancel
 * flag are volatile and the list is synchronized.
 */
package com.selvario.islamkit.common.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.util.Log;

import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.common.pojo.DownloadFile;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadService extends IntentService {

    /**
     * Code 7 in onEvent can append to this list while the download loop walks it by index, so it
     * is a synchronized list.
     */
    private volatile List files;

    private EventBus eventBus;
    /**
     * Set by command 6 and checked before each file, so a file already downloading finishes first.
     */
    private volatile boolean cancelled;

    public DownloadService() {
        super("DownloadService");
        eventBus = EventBus.getDefault();
        // Registering in the constructor makes events arrive as soon as the service exists;
        // onDestroy unregisters.
        eventBus.register(this);
        cancelled = false;
    }

    /**
     * getContentLength returns -1 when the server sends no length, and then no file counts as
     * complete.
     */
    private boolean isFileComplete(String filename, int expectedLength) {
        // check if the downloaded file is complete
        File f = new File(filename);
        return f.length() == expectedLength;
    }

    /**
     * If free space could not be read, getAvailableSpace returns -1. That is never above a length
     * of -1 or more, so the check fails. With readable space and an unknown length of -1, it
     * passes.
     */
    private boolean hasEnoughSpace(int expectedLength){
        return getAvailableSpace() > expectedLength;
    }

    private long getAvailableSpace() {
        long freeBytes = -1;
        try {
            // Measures the primary external storage, using the long-valued getters from API 18 on.
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                long availBlocks = stat.getAvailableBlocksLong();
                long blockSize = stat.getBlockSizeLong();
                freeBytes = availBlocks * blockSize;
            } else {
                long availBlocks = stat.getAvailableBlocks();
                long blockSize = stat.getBlockSize();
                freeBytes = availBlocks * blockSize;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return freeBytes;
    }

    /**
     * An index outside the list is ignored. This includes the 100/100 end marker unless more than
     * 100 files are queued.
     */
    private void postProgress(int total, int index){
        if(files != null) {
            if(index < files.size()) {
                DownloadProgress p = new DownloadProgress(this, total, index, (DownloadFile) files.get(index));
                eventBus.postSticky(p);
            }
        }
    }

    private void postDownloadStatus(int status){
        // post message with status code
        boolean success = (status != 4 && status != 5 && status != 2 && status != 3);
        boolean noNetwork = (status == 3);
        boolean noWifi = (status == 2);
        DownloadTask event = new DownloadTask(this, status, success, noNetwork, noWifi);
        eventBus.post(event);
    }

    private boolean downloadToFile(HttpURLConnection connection, String filename, int expectedLength, int index, int totalCount){
        boolean completed = false;
        File f = new File(filename);
        // A file already on disk at the expected length is not fetched again, but its progress is
        // still posted so the counts keep advancing.
        if(f.exists() && f.length() == expectedLength) {
            postProgress(totalCount, index);
        } else {
            try (InputStream input = new BufferedInputStream(connection.getInputStream());
                 OutputStream output = new FileOutputStream(filename)) {

                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                byte data[] = new byte[1024];
                int count;

                while ((count = input.read(data)) != -1) {

                    output.write(data, 0, count);
                }
                output.flush();
                // closing streams
                output.close();
                input.close();

                // A size mismatch leaves the written file in place and posts no progress for it.
                if(!isFileComplete(filename, expectedLength)) return completed;
                postProgress(totalCount, index);
            } catch (FileNotFoundException e1) {
                postDownloadStatus(4);
            } catch (IOException e) {
                Log.e("Islam Kit", "download file error: " + e);
                // A transfer broken off leaves no partial file behind and is reported.
                f.delete();
                postDownloadStatus(3);
            }
        }
        return true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The wifi-only preference defaults to off.
        boolean wifiOnly = sharedPrefs.getBoolean(getString(R.string.prefs_dl_wifi_key), false);

        if(!AppUtils.isNetworkConnected(this)){
            // post message with no network status
            postDownloadStatus(3);
        } else if(wifiOnly && !AppUtils.isWifiConnected(this)){
            // post message with no wifi status
            postDownloadStatus(2);
        } else {
            // get Files array
            ArrayList extra = intent.getParcelableArrayListExtra("files");
            // The synchronized wrapper lets command 7 add files from another thread while this
            // loop reads them.
            files = extra == null ? null : Collections.synchronizedList(extra);
            if(files == null) {
                postProgress(100, 100);
                return;
            }

            // get storage directory
            String storageDir = AppUtils.getAudioDirectory(this);

            if(files.size() > 0) {
                String filename;

                // adding the files' folder to storage path
                String storage = storageDir + "/" + ((DownloadFile) files.get(0)).getFolderName() + "/";

                // check if storage directory exists
                File dir = new File(storage);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // download files
                int i = 0;
                // files.size() is read on every pass, so files appended by command 7 are
                // downloaded too.
                while (i < files.size() && !cancelled) {
                    String path = ((DownloadFile) files.get(i)).getUrl();
                    try {
                        URL url = new URL(path);

                        // create a connection and redirect links
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        // setFollowRedirects is static and affects every HttpURLConnection in the
                        // process; the instance setting covers this connection.
                        HttpURLConnection.setFollowRedirects(true);
                        connection.setInstanceFollowRedirects(true);
                        connection.setUseCaches(true);
                        connection.setRequestMethod("GET");
                        connection.connect();

                        // getting file length
                        int expectedLength = connection.getContentLength();

                        // verify space
                        if(!hasEnoughSpace(expectedLength)){
                            // post message with no space status
                            postDownloadStatus(5);
                            // After a space failure, the method returns without the closing
                            // 100/100 progress.
                            eventBus.postSticky(new DownloadTask(this, 0, false));
                            return;
                        }

                        // destination file path on storage
                        filename = storage + ((DownloadFile) files.get(i)).getFileName();

                        // launch download process
                        downloadToFile(connection, filename, expectedLength, i, files.size());
                        connection.disconnect();

                    } catch (IOException e) {
                        // An error on one file is logged and the loop moves on to the next.
                        Log.e("Islam Kit", "erreur lors du traitement: " + e.toString());
                        e.printStackTrace();
                    }
                    i++;
                }
            }
        }
        // Also reached after the no-network and no-Wi-Fi statuses, since those branches fall
        // through to here.
        postProgress(100, 100);
    }

    public void onEvent(DownloadBatch event) {
        switch (event.command) {
            case 6:
                // cancel the remaining downloads
                cancelled = true;
                // The sticky DownloadTask with false is posted at once, without waiting for the
                // loop to stop.
                eventBus.postSticky(new DownloadTask(this, 0, false));
                break;
            case 7:
                // append files that are not queued yet; before an intent gives a list there is none
                if(files == null) break;
                // Duplicates are found with contains, so they depend on DownloadFile.equals.
                for(DownloadFile file: (ArrayList<DownloadFile>) event.items){
                    if(!files.contains(file)){
                        files.add(file);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // Posts a sticky DownloadTask with true on creation; onDestroy replaces it with one
        // carrying false.
        eventBus.postSticky(new DownloadTask(this, 0, true));
    }

    @Override
    public void onDestroy(){
        eventBus.unregister(this);
        eventBus.postSticky(new DownloadTask(this, 0, false));

        super.onDestroy();
    }
}
