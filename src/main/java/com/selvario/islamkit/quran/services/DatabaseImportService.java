/*
 * Downloads a Quran translation file and imports it into the local database, one queued intent at
 * a time on the IntentService worker thread. startImport wraps a Translation with Parceler and
 * sends the URL action. onHandleIntent unwraps it and runs downloadThenImport, which streams the
 * file into the audio directory while posting sticky ImportTask progress on the default EventBus,
 * then calls importFile. importFile opens QuranDatabase, imports the file, closes the database,
 * and reloads QuranDataManager's translation list so getTranslations reflects the import. The FILE
 * action reaches importFile directly with a path string extra.
 */
package com.selvario.islamkit.quran.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.quran.database.QuranDatabase;
import com.selvario.islamkit.quran.pojo.Translation;
import com.selvario.islamkit.quran.utils.QuranDataManager;
import com.selvario.islamkit.quran.utils.QuranUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import org.parceler.Parcels;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 * <p/>
 */
public class DatabaseImportService extends IntentService {
    /**
     * Subscribers of the default bus receive the ImportTask progress events posted from the worker
     * thread.
     */
    private EventBus eventBus = EventBus.getDefault();

    public DatabaseImportService() {
        super("DatabaseImportService");
    }

    /**
     * Starts this service to download and import the given translation. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startImport(Context context, Translation translation) {
        Intent intent = new Intent(context, DatabaseImportService.class);
        // The action must match the URL branch in onHandleIntent. That branch reads the shared
        // PARAM1 key as a Parcelable, while the FILE and SQL branches read it as a String.
        intent.setAction("com.selvario.islamkit.quran.databases.action.URL");
        intent.putExtra("com.selvario.islamkit.quran.databases.extra.PARAM1", Parcels.wrap(translation));
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored, as is any action that matches none of the three strings.
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.selvario.islamkit.quran.databases.action.FILE".equals(action)) {
                final String p1 = intent.getStringExtra("com.selvario.islamkit.quran.databases.extra.PARAM1");
                importFile(p1);
            } else if ("com.selvario.islamkit.quran.databases.action.SQL".equals(action)) {
                final String param1 = intent.getStringExtra("com.selvario.islamkit.quran.databases.extra.PARAM1");
                importSql(param1);
            } else if ("com.selvario.islamkit.quran.databases.action.URL".equals(action)) {
                // Parcels.unwrap reverses the Parcels.wrap done in startImport, giving back the
                // Translation.
                final Translation translation = Parcels.unwrap(intent.getParcelableExtra("com.selvario.islamkit.quran.databases.extra.PARAM1"));
                downloadThenImport(translation);
            }
        }
    }

    /**
     * This is a sticky post, so a subscriber that registers later still gets the latest progress.
     * The percent is the download percentage.
     */
    private void postImport(Translation translation, int percent) {
        // postSticky keeps only the latest event of this class, so each percent replaces the
        // previous one for late subscribers.
        ImportTask task = new ImportTask(this, translation, percent);
        eventBus.postSticky(task);
    }

    private void downloadThenImport(Translation translation) {
        AppUtils.logDebug("downloadThenImport -- start");
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(translation.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.connect();
            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            int responseCode = connection.getResponseCode();
            // A non-200 answer is retried once on a fixed root joined with the translation's file
            // name. A second non-200 logs and returns with no download, no progress and no import.
            // The finally block still disconnects.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                String root = "http://tanzil.net/trans/";
                String newUrl = root + translation.getFileName();
                url = new URL(newUrl);
                connection.disconnect();
                connection = (HttpURLConnection) url.openConnection();
                connection.setInstanceFollowRedirects(true);
                connection.connect();
                QuranUtils.logDebug("retrying with new url: " + newUrl);
                responseCode = connection.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    QuranUtils.logDebug(connection.getURL().toString());
                    QuranUtils.logDebug("Server returned HTTP " + responseCode
                            + " " + connection.getResponseMessage());
                    return;
                }
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();
            // getContentLength is -1 when the server sent no length; the progress and completion
            // checks below depend on this value.
            QuranUtils.logDebug( "fileLength = " + fileLength + " for url = " + url.toString());

            // The name comes from the original translation URL even when the fallback URL was
            // used. For example, ".../translation.php?file=en.x" gives "translation.php?file=en.x"
            // from getName, and the prefix strip leaves "en.x".
            String fileName = (new File(translation.getUrl())).getName();
            if (fileName.indexOf("translation.php?file=") > -1) {
                fileName = fileName.substring("translation.php?file=".length(), fileName.length());
            }
            AppUtils.logDebug("fileName translation == "+fileName);
            // The file goes into the audio directory, and FileOutputStream truncates any earlier
            // file with the same name.
            String filePath = new File(QuranDataManager.getInstance(this).getAudioDirectory(), fileName).getAbsolutePath();
            // download the file
            input = connection.getInputStream();
            // Each read returns up to 8 KB, and progress is posted once per read before the chunk
            // is written.
            output = new FileOutputStream(filePath);
            byte data[] = new byte[1024 * 8];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress.... (only when the server reported the length)
                if (fileLength > 0) {
                    // total is a long, so total * 100 cannot overflow an int first. For example,
                    // 50000 bytes read of a 200000-byte file gives 25.
                    int percent = (int) (total * 100 / fileLength);
                    postImport(translation, percent);
                }
                output.write(data, 0, count);
            }
            // With an unknown length of -1, any total passes and the file is imported. With a
            // known length, the import only runs when at least that many bytes arrived.
            if(total >= fileLength){
                AppUtils.logDebug("filePath == " + filePath);
                importFile(filePath);
            }
        } catch (Exception e) {
            // Any failure, whether a bad URL, network, file or import error, is only logged. No
            // event reports it, so subscribers keep the last sticky progress.
            QuranUtils.logDebug("downloadThenImport exception: " + e.toString());
        } finally {
            // Errors while closing the streams are ignored; the connection is disconnected after
            // them either way.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Imports the given translation file into the database.
     */
    private void importFile(String filePath) {
        // The database is opened before the import and closed right after it, all on the worker
        // thread.
        QuranDatabase db = new QuranDatabase(this);
        db.openDatabase();
        db.importFile(filePath);
        db.close();

        QuranDataManager manager = QuranDataManager.getInstance(this);
        // The reload comes after the database is closed, so the list read below includes the
        // imported translation.
        manager.reloadTranslations();
        Log.d("Islam Kit", "import finished ---");

        QuranUtils.logDebug("----------tables----------");
        // The reloaded translation list is logged one entry per line for debugging.
        ArrayList<String> tables = QuranDataManager.getInstance(this).getTranslations();
        for (String table : tables) {
            QuranUtils.logDebug(table);
        }
        QuranUtils.logDebug("----------end tables----------");
    }

    /**
     * Not implemented yet.
     */
    private void importSql(String param1) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
