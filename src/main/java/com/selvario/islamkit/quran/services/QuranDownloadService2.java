/*
 * Downloads a list of QuranDownloadFile items one after another on the IntentService worker
 * thread. They are saved into a per-reciter folder under the audio directory, or into a document
 * tree when QuranDataManager has a tree Uri. Before the loop it checks connectivity and the
 * Wi-Fi-only preference, and before each file it checks free space. Files already present with the
 * expected size are skipped. Progress goes out as DownloadProgress and status as sticky
 * DownloadOptions on the EventBus. DownloadQueue events can cancel the loop or append items to the
 * shared files list, whose size the loop re-reads on every pass.
 */
package com.selvario.islamkit.quran.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.support.v4.provider.DocumentFile;
import android.util.Log;

import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.quran.pojo.QuranDownloadFile;
import com.selvario.islamkit.quran.pojo.Reciter;
import com.selvario.islamkit.quran.utils.QuranDataManager;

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

import de.greenrobot.event.EventBus;

public class QuranDownloadService2 extends IntentService {

    private EventBus eventBus = EventBus.getDefault();
    /**
     * Set by DownloadQueue command 6 and checked before each file, so the file in progress
     * finishes first.
     */
    private boolean cancelled;
    /**
     * The list is synchronized because onEvent can add items from the posting thread while the
     * worker reads it by index.
     */
    private List files = Collections.synchronizedList(new ArrayList());

    public QuranDownloadService2() {
        super("DownloadService");
        // Registered in the constructor so queue commands can arrive before onHandleIntent runs;
        // onDestroy unregisters.
        eventBus.register(this);
        this.cancelled = false;
    }

    private boolean isFileComplete(String filePath, int fileLength) { // checks a file size with another's
        File downloadFile = new File(filePath);
        // File.length gives 0 for a missing file, so a missing file only matches a length of 0. An
        // unknown length of -1 never matches.
        return downloadFile.length() == fileLength;
    }

    private boolean isDocumentComplete(DocumentFile doc, int fileLength) { // checks a file size with another's
        return doc.length() == fileLength;
    }

    private boolean hasEnoughSpace(int contentLength) { // checks if there's enough space for the download to proceed
        // Failure to read the filesystem stats gives -1, which is never greater than a length of
        // -1 or more, so it counts as too little space. An unknown content length of -1 passes
        // whenever the stats are read.
        return getAvailableBytes() > contentLength;
    }

    private long getAvailableBytes() {
        long bytesAvailable = -1;
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // The long variants exist from API 18. Below that, both ints are widened first:
            // 1,000,000 blocks of 4096 bytes gives 4,096,000,000, which would overflow an int
            // product.
            if (Build.VERSION.SDK_INT >= 18) {
                bytesAvailable = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            } else {
                bytesAvailable = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytesAvailable;
    }

    private void postProgress(int total, int index) {
        // Indices past the list post nothing. The final postProgress(100, 100) posts only when the
        // list has more than 100 entries.
        if (files != null && index < files.size()) {
            // The reciter is looked up by the item's folder name and sent with its surah and ayah.
            QuranDownloadFile item = (QuranDownloadFile) files.get(index);
            Reciter reciter = QuranDataManager.getInstance(this).getReciterByFolder(item.getFolder());

            DownloadProgress progress = new DownloadProgress(this, total, index, item.getSurahNumber(), item.getAyahNumber(), reciter);
            // A plain post, not sticky, so only subscribers registered at that moment get the
            // progress.
            eventBus.post(progress);
        }
    }

    private void postStatus(int result) {
        // Every call in this file passes 2, 3, 4 or 5, so shouldWait is false for all of them.
        boolean shouldWait = result != 4 &&
                result != 5 &&
                result != 2 &&
                result != 3;
        boolean waitForNetwork = result == 3;
        boolean waitForWifi = result == 2;

        DownloadOptions postOptions = new DownloadOptions(this, result, shouldWait, waitForNetwork, waitForWifi);

        eventBus.postSticky(postOptions);
    }

    /**
     * Returns false when a written file's length mismatches, or when an exception cut the download
     * short; such a cut file is removed. An existing file or document is skipped only when its
     * size matches.
     */
    private boolean downloadTo(HttpURLConnection connection, String folder, String fileName, int fileLength, int index, int total) {
        // The folder comes from onHandleIntent ending in "/", so plain concatenation gives the
        // file path.
        String filePath = folder + fileName;
        Uri rootUri = QuranDataManager.getInstance(this).getTreeUri();
        OutputStream output = null;
        InputStream input = null;
        DocumentFile outputDocument = null;
        boolean shouldDownload = false;
        boolean done = true;

        // File.getName ignores the trailing slash, so ".../audio/reciter/" gives "reciter", the
        // folder looked up in the tree.
        String subFolder = new File(folder).getName();
        try {
            if (rootUri != null) {
                DocumentFile rootDocumentFile = DocumentFile.fromTreeUri(this, rootUri);
                DocumentFile folderDocumentFile = rootDocumentFile.findFile(subFolder);
                if (folderDocumentFile == null || !folderDocumentFile.exists()) {
                    folderDocumentFile = rootDocumentFile.createDirectory(subFolder);
                }

                outputDocument = folderDocumentFile.findFile(fileName);
                // A document left incomplete by an earlier download is replaced.
                if (outputDocument != null && outputDocument.exists() && !isDocumentComplete(outputDocument, fileLength)) {
                    // After a delete, exists() turns false, so the check below creates a fresh
                    // document.
                    outputDocument.delete();
                }
                // A complete existing document leaves shouldDownload false and output null. The
                // response is then never read, and progress is still posted.
                if (outputDocument == null || !outputDocument.exists()) {
                    shouldDownload = true;
                    String mimeType = "audio/mpeg";
                    outputDocument = folderDocumentFile.createFile(mimeType, fileName);
                    Uri uri = outputDocument.getUri();
                    output = getContentResolver().openOutputStream(uri);
                }
            } else {
                shouldDownload = true;
                // skip the download if the file is already complete
                File file = new File(filePath);
                // An incomplete local file is truncated and rewritten by FileOutputStream.
                if (file.exists() && file.length() == fileLength) {
                    shouldDownload = false;
                } else {
                    output = new FileOutputStream(filePath);
                }
            }

            if (shouldDownload) {
                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(connection.getInputStream());

                // The buffer is 1 KB per read.
                byte data[] = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();

                // Sizes are compared after the streams are closed. An unknown length of -1 makes
                // this fail, and the return below skips the deletion step, so the written file
                // stays.
                if (!(rootUri == null || outputDocument == null)) { // work with Android5 mode
                    if (!isDocumentComplete(outputDocument, fileLength)) {
                        done = false;
                    }
                } else { // work with default mode
                    if (!isFileComplete(filePath, fileLength)) {
                        done = false;
                    }
                }

            }

            if (done) {
                // Progress is posted for files just downloaded and for files skipped as already
                // complete.
                postProgress(total, index);
            } else {
                return false;
            }
        } catch (FileNotFoundException e) {
            // An output that cannot be created or opened posts status 4; other IOExceptions are
            // only logged.
            postStatus(4);
            done = false;
        } catch (IOException e) {
            Log.e("Islam Kit", "download file error: " + e);
            done = false;
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
            // The connection is disconnected in every case, including skipped files whose body was
            // never read.
            connection.disconnect();
        }

        // Only an exception reaches here with done false: the file it cut short is removed, so it
        // counts as missing.
        if (!done && shouldDownload) {
            // Tree mode deletes the document, and plain mode deletes the file at filePath.
            if (outputDocument != null) outputDocument.delete(); else new File(filePath).delete();
        }
        return done;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // check network connection
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The Wi-Fi-only preference defaults to false when it was never set.
        boolean preferenceOnlyWifi = prefs.getBoolean(getString(R.string.prefs_dl_wifi_key), false);

        if (!AppUtils.isNetworkConnected(this)) {
            // ask for connectivity
            postStatus(3);
        } else if (preferenceOnlyWifi && !AppUtils.isWifiConnected(this)) {
            // Neither status branch downloads, but both still reach postProgress(100, 100) at the
            // end.
            postStatus(2);
        } else {
            // now do the downloading
            ArrayList extra = intent.getParcelableArrayListExtra("files");
            // The intent's list replaces the field. A null extra leaves files null, which skips
            // both the loop and the final progress post.
            files = extra == null ? null : Collections.synchronizedList(extra);
            String rootFolder = QuranDataManager.getInstance(this).getAudioDirectory();

            if (files != null && files.size() > 0) {
                // this is important because we want to store files in subdir of recitername
                String reciterName = ((QuranDownloadFile) files.get(0)).getFolder();
                // The first item's folder names the directory used for every item in this batch.
                String outputRecitationDirectory = rootFolder + "/" + reciterName + "/";

                File recitationDirectory = new File(outputRecitationDirectory);
                if (!recitationDirectory.exists()) {
                    // mkdirs creates missing parent folders too; its result is not checked.
                    recitationDirectory.mkdirs();
                }

                // files.size() is re-read on every pass, so items appended by command 7 during the
                // loop are downloaded as well.
                for (int i = 0; i < files.size() && !cancelled; i++) {
                    QuranDownloadFile item = (QuranDownloadFile) files.get(i);
                    String urlString = item.getUrl();
                    try {
                        URL url = new URL(urlString);
                        AppUtils.logDebug("url = " + url);

                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        // The static call changes the default for later HttpURLConnections in the
                        // process, while the instance call covers this one.
                        HttpURLConnection.setFollowRedirects(true);
                        connection.setInstanceFollowRedirects(true);
                        connection.setUseCaches(true);
                        connection.setRequestMethod("GET");
                        connection.connect();

                        // check if we have enough space
                        int contentLength = connection.getContentLength();
                        // Free space is always measured on external storage, even when files go
                        // into a document tree.
                        if (!hasEnoughSpace(contentLength)) {
                            // show info
                            postStatus(5);
                            // After status 5 the method returns, so the final postProgress(100,
                            // 100) is not posted.
                            DownloadOptions options = new DownloadOptions(this, 0, false);
                            eventBus.postSticky(options);
                            return;
                        }

                        // download the file and update progress; args: connection, folder, title, index
                        downloadTo(connection, outputRecitationDirectory, item.getFileName(), contentLength, i, files.size());
                    } catch (IOException e) {
                        // Download failed for other reasons
                        Log.e("Islam Kit", "erreur lors du traitement: " + e.toString());
                        // A bad URL or connection error only skips this item, and the loop goes on
                        // to the next one. The result of downloadTo is not checked either.
                        e.printStackTrace();
                    }
                }
            }
        }

        postProgress(100, 100);
    }

    /**
     * EventBus calls this on the posting thread, so it can run while onHandleIntent is iterating
     * files.
     */
    public void onEvent(DownloadQueue queue) {
        switch (queue.command) {
            case 6: // we have been cancelled; stop processing
                cancelled = true;
                // The cancel sticky uses the same options as onDestroy, replacing the one posted
                // at creation.
                DownloadOptions options = new DownloadOptions(this, 0, false);
                eventBus.postSticky(options);
                break;
            case 7: // we have a list of items to process
                Log.d("Islam Kit", "nombre de fichiers AVANT = " + files.size());
                for (QuranDownloadFile f : (ArrayList<QuranDownloadFile>) queue.items) {
                    // contains relies on QuranDownloadFile's equals, so an item equal to one
                    // already queued is not added again.
                    if (!files.contains(f)) {
                        files.add(f);
                    }
                }
                Log.d("Islam Kit", "nombre de fichiers APRES = " + files.size());
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Posted sticky at creation, then replaced on destroy, on cancel and when space runs out.
        DownloadOptions options = new DownloadOptions(this, 0, true);
        eventBus.postSticky(options);
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        // Unregistering first stops queue commands from arriving while the final options are
        // posted.
        DownloadOptions options = new DownloadOptions(this, 0, false);
        eventBus.postSticky(options);
        super.onDestroy();
    }
}
