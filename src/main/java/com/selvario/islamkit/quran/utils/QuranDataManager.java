/*
 * Serves as the app-wide source of Quran data. It loads surah, juz and hizb tables and translation
 * table names from QuranDatabase, maps ayats to display positions, and works out audio file names,
 * paths and which ayats still need downloading. Translations, playlists and bookmarks are stored
 * as JSON or XML, either in a local folder or, once a document tree URI is saved in preferences,
 * inside that tree. Each call checks getTreeUri to pick the mode. One instance built from the
 * application context holds the cached arrays, the reciter map and a bookmark list that callers
 * receive as copies. It also posts the playback notification whose buttons send actions to
 * QuranAudioService.
 */
package com.selvario.islamkit.quran.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.support.v4.provider.DocumentFile;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.util.Xml;
import android.widget.RemoteViews;

import com.bluelinelabs.logansquare.LoganSquare;
import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.quran.database.QuranDatabase;
import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Bookmark;
import com.selvario.islamkit.quran.pojo.DisplayPosition;
import com.selvario.islamkit.quran.pojo.Hizb;
import com.selvario.islamkit.quran.pojo.Juz;
import com.selvario.islamkit.quran.pojo.ListPlaylist;
import com.selvario.islamkit.quran.pojo.Playlist;
import com.selvario.islamkit.quran.pojo.PlaylistItem;
import com.selvario.islamkit.quran.pojo.QuranDownloadFile;
import com.selvario.islamkit.quran.pojo.Reciter;
import com.selvario.islamkit.quran.pojo.Surah;
import com.selvario.islamkit.quran.pojo.Translation;
import com.selvario.islamkit.quran.services.QuranAudioService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Callers obtain it through getInstance, and the private constructor keeps one instance. The
 * cached tables change only when loadData, reloadTranslations or deleteTranslation runs.
 */
public class QuranDataManager {

    /**
     * Set on the first getInstance call and kept for the life of the process.
     */
    private static QuranDataManager instance;
    /**
     * Cached Bookmark list, filled from the bookmarks file at construction and replaced by
     * saveBookmarks. getBookmarks hands out deep copies of it.
     */
    private ArrayList bookmarks;
    /**
     * Application context, so the singleton does not hold on to an activity.
     */
    private Context context;
    /**
     * Indexed from zero, so surah n sits at index n - 1. Filled by loadData.
     */
    private Surah[] surahs;
    /**
     * findSectionIndex and countAyatsInSection compare neighbouring entries, so they rely on the
     * order in which the database returns juz starts.
     */
    private Juz[] juzs;
    /**
     * Hizb starts, read in database order and walked pairwise like the juz array.
     */
    private Hizb[] hizbs;
    /**
     * Translation table names as returned by QuranDatabase.getTableNames, not the Translation
     * objects kept in the translations file.
     */
    private ArrayList translations;
    /**
     * Reciters keyed by Integer id in insertion order. The first entry is the fallback in
     * getSelectedReciter.
     */
    private LinkedHashMap reciters;

    /**
     * context is assigned first because loadData and readBookmarksFile both need it. Bookmarks are
     * read once here and then served from the cache.
     */
    private QuranDataManager(Context context) {
        this.context = context;
        this.reciters = getDefaultReciters();
        loadData();
        bookmarks = readBookmarksFile();
    }

    /**
     * Any context works because only its application context is kept. Once the instance exists,
     * later calls ignore the argument.
     */
    public static QuranDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new QuranDataManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the font asset path chosen in settings, or fonts/1.ttf when none is stored.
     */
    public String getArabicFont() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString(context.getString(R.string.prefs_arabic_font_key), "fonts/1.ttf");
    }

    /**
     * createDatabase runs before openDatabase so the database exists before tables are queried.
     * The connection is closed after the four reads, leaving only the arrays in memory.
     */
    private void loadData() {
        QuranDatabase db = new QuranDatabase(context);
        db.createDatabase();
        db.openDatabase();
        surahs = db.getSuraInfos();
        juzs = db.getJuzInfos();
        hizbs = db.getHizbInfos();
        translations = db.getTableNames();
        db.close();
    }


    /**
     * Each button gets a service PendingIntent with its own request code, 0 to 5, and the one
     * shared Intent gets a new action before each. getService takes the intent as it is at that
     * moment, so later setAction calls do not change the buttons already bound.
     */
    public void showPlaybackNotification(int playPauseIcon, Ayat ayat) {
        RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.quran_notification);
        Intent intent;
        customView.setTextViewText(R.id.title, context.getString(R.string.app_name));
        intent = new Intent(context, QuranAudioService.class);
        // The subtitle shows the sura and ayat numbers of the ayat being played, formatted by the
        // sura_x_ayat_x string.
        customView.setTextViewText(R.id.subtitle, context.getString(R.string.sura_x_ayat_x, ayat.getSura(), ayat.getAyat()));

        intent.setAction("quran_action_play");
        customView.setImageViewResource(R.id.playPauseBtn, playPauseIcon);
        customView.setOnClickPendingIntent(R.id.playPauseBtn, PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        intent.setAction("quran_action_stop");
        customView.setOnClickPendingIntent(R.id.stopBtn, PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        intent.setAction("quran_action_notif");
        customView.setOnClickPendingIntent(R.id.hiddenBtn, PendingIntent.getService(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        intent.setAction("quran_action_prev");
        customView.setOnClickPendingIntent(R.id.prevBtn, PendingIntent.getService(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        intent.setAction("quran_action_next");
        customView.setOnClickPendingIntent(R.id.nextBtn, PendingIntent.getService(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        intent.setAction("quran_action_delete");
        // Request code 5 is bound to no view. It is sent when the user dismisses the notification.
        PendingIntent pendingDelete = PendingIntent.getService(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification status = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_action_play).setDeleteIntent(pendingDelete).build();
        // The custom layout is set only as the expanded view of the built notification.
        status.bigContentView = customView;
        status.priority = Notification.PRIORITY_MAX;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // The fixed id 20 means each call replaces the previous playback notification instead of
        // adding another.
        notificationManager.notify(20, status);
    }

    /**
     * Surahs 1 and 9 return false, and every other number, including out-of-range ones, returns
     * true. toDisplayPosition uses this to shift ayat positions.
     */
    public boolean hasBismillah(int surah) {
        return !(surah == 1 || surah == 9);
    }

    /**
     * Surah numbers are 1-based, so getSurah(1) reads surahs[0]. The data is reloaded if the array
     * was never filled. A number outside 1 to surahs.length throws ArrayIndexOutOfBoundsException.
     */
    public Surah getSurah(int suraNo) {
        if (surahs == null) {
            loadData();
        }
        return surahs[suraNo - 1];

    }

    /**
     * Returns the cached array itself, so a caller that changes it changes it for every later
     * reader.
     */
    public Surah[] getSurahs() {
        return surahs;
    }

    public Hizb[] getHizbs() {
        return hizbs;
    }

    public Juz[] getJuzs() {
        return juzs;
    }

    /**
     * List of translation table names, refreshed by reloadTranslations and deleteTranslation.
     */
    public ArrayList getTranslations() {
        return translations;
    }

    /**
     * Returns the hizb whose start is exactly this ayat, and null for any ayat that does not start
     * a hizb.
     */
    public Hizb getHizbStartingAt(Ayat ayat) {
        // Reads hizbs without reloading, so loadData must have filled them. The first hizb in
        // array order that matches both sura and ayat wins.
        Hizb result = null;
        for (int i = 0; i < hizbs.length; i++) {
            Hizb hizb = hizbs[i];
            if (hizb.getAyat() == ayat.getAyat() && hizb.getSura() == ayat.getSura()) {
                result = hizb;
                break;
            }
        }
        return result;
    }

    /**
     * Unlike loadData, this skips createDatabase and only rereads table names, replacing the
     * cached list that getTranslations returns.
     */
    public ArrayList reloadTranslations() {
        QuranDatabase db = new QuranDatabase(context);
        db.openDatabase();
        translations = db.getTableNames();
        db.close();
        return translations;
    }

    /**
     * Drops the table named by key, then rereads the table names so getTranslations no longer
     * lists it.
     */
    public void deleteTranslation(String key) {
        QuranDatabase db = new QuranDatabase(context);
        db.openDatabase();
        db.dropTable(key);
        translations = db.getTableNames();
        db.close();
    }


    /**
     * Pads sura and ayat each to three digits and joins them. Sura 2, ayat 255 gives 002255.mp3,
     * and sura 114, ayat 6 gives 114006.mp3. Numbers of 1000 or more are not padded and make the
     * name longer.
     */
    public String getAyatFileName(int sura, int ayat) {
        String filename;
        if (sura < 10) {
            filename = "00" + sura;
        } else if (sura < 100) {
            filename = "0" + sura;
        } else {
            filename = "" + sura;
        }

        if (ayat < 10) {
            filename += "00" + ayat;
        } else if (ayat < 100) {
            filename += "0" + ayat;
        } else {
            filename += "" + ayat;
        }
        return filename + ".mp3";
    }

    public void deleteSurahAudio(Surah surah, Reciter reciter) {
        int ayatCount = surah.getAyahCount();
        File ayatFile;
        // The loop runs from 0 through ayatCount inclusive, so a surah with 7 ayats checks 8
        // files, 000 to 007. Absent files are skipped, and the result of delete is ignored.
        for (int i = 0; i <= ayatCount; i++) {
            //Bismillah is 0
            ayatFile = new File(getAyatFilePath(surah.getNumber(), i, reciter));
            if (ayatFile.exists()) {
                ayatFile.delete();
            }
        }
    }

    /**
     * Makes one QuranDownloadFile per ayat, in the same order and with duplicates kept. Each URL
     * is the reciter base URL with the file name appended and no separator added, for example base
     * + 002255.mp3.
     */
    public ArrayList buildDownloadFiles(Ayat[] ayats, Reciter reciter) {
        ArrayList downloadFiles = new ArrayList(ayats.length);
        String baseUrl = reciter.getBaseUrl();
        for (Ayat ayat : ayats) {
            String filename = getAyatFileName(ayat.getSura(), ayat.getAyat());
            QuranDownloadFile downloadFile = new QuranDownloadFile(baseUrl + filename);
            downloadFiles.add(downloadFile);
        }
        return downloadFiles;
    }

    /**
     * Defaults to 1. toDisplayPosition treats 1 as surah, 2 as hizb and 3 as juz.
     */
    public int getDisplayType() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getInt("display_type", 1);
    }

    /**
     * Counts how many ayats of section index come before the given ayat, which toDisplayPosition
     * uses as the row within that section. displayType 2 uses hizb bounds, 3 uses juz bounds, and
     * any other type returns -1. A section runs from its start ayat to the next section's start,
     * or to 114:6 for the last section, with both ends inclusive in the comparison.
     */
    public int countAyatsInSection(int displayType, int index, Ayat ayat) {
        QuranDatabase db = new QuranDatabase(context);
        db.createDatabase();
        db.openDatabase();
        ArrayList ayats = new ArrayList();
        if (displayType == 2) {
            Ayat section = new Ayat(hizbs[index].getSura(), hizbs[index].getAyat(), "");
            // Example: if hizb index starts at 2:26 and ayat is 2:30, the scan of sura 2 adds 2:26
            // to 2:29 and stops at 2:30, giving 4. An ayat equal to the section start gives 0.
            Ayat nextSection = (index == hizbs.length - 1) ? new Ayat(114, 6, "") : new Ayat(hizbs[index + 1].getSura(), hizbs[index + 1].getAyat(), "");
            // Each sura between the two bounds is fetched whole, and ayats outside the bounds are
            // skipped by compareTo.
            for (int sura = section.getSura(); sura <= nextSection.getSura(); sura++) {
                for(Ayat sayat : db.getSuraAyats(sura)) {
                    if (sayat.compareTo(section) >= 0 && sayat.compareTo(nextSection) <= 0) {
                        // Only ayats strictly before the target are counted. The break ends the
                        // scan of the current sura once the target or a later ayat is reached, and
                        // later suras stop at their first in-range ayat.
                        if (ayat.getSura() > sayat.getSura()) {
                            ayats.add(sayat);
                        } else if (ayat.getSura() == sayat.getSura() && ayat.getAyat() > sayat.getAyat()) {
                            ayats.add(sayat);
                        } else {
                            break;
                        }
                    }
                }
            }
            db.close();
            return ayats.size();
        } else if (displayType == 3) {
            // Same walk as the hizb branch, over the juz array.
            Ayat section = new Ayat(juzs[index].getSura(), juzs[index].getAyat(), "");
            Ayat nextSection = (index == juzs.length - 1) ? new Ayat(114, 6, "") : new Ayat(juzs[index + 1].getSura(), juzs[index + 1].getAyat(), "");
            for (int sura = section.getSura(); sura <= nextSection.getSura(); sura++) {
                for(Ayat sayat : db.getSuraAyats(sura)) {
                    if (sayat.compareTo(section) >= 0 && sayat.compareTo(nextSection) <= 0) {
                        if (ayat.getSura() > sayat.getSura()) {
                            ayats.add(sayat);
                        } else if (ayat.getSura() == sayat.getSura() && ayat.getAyat() > sayat.getAyat()) {
                            ayats.add(sayat);
                        } else {
                            break;
                        }
                    }
                }
            }
            db.close();
            return ayats.size();
        } else {
            // The database is closed on each branch before returning.
            db.close();
            return -1;
        }
    }

    /**
     * Returns the juz or hizb that contains ayat, as that section's getNumber() minus 1 rather
     * than its position in the array. The element type is read from sections[0].
     */
    public int findSectionIndex(Object[] sections, Ayat ayat) {
        int index = -1;
        if (sections.length > 0) {
            int currentSura = ayat.getSura();
            int currentAyat = ayat.getAyat();

            if(sections[0].getClass().equals(Juz.class)) {
                Juz[] juzs = (Juz[]) sections;
                Juz juz;
                Juz nextJuz;

                // Each step compares the ayat with section i and section i + 1. The loop stops one
                // short of the end so nextJuz exists.
                for (int i = 0; i < juzs.length - 1; i++) {
                    juz = juzs[i];
                    nextJuz = juzs[i + 1];
                    // An ayat that is exactly a section start belongs to that section.
                    if (currentSura == juz.getSura() && currentAyat == juz.getAyat()) {
                        return juz.getNumber() - 1;
                    }

                    if (currentSura == juz.getSura()) {
                        // An ayat in the same sura but before this section's start belongs to the
                        // previous section. Example: with juzs at 2:253 then 3:93 and ayat 3:10,
                        // the 2:253 step matches no rule because sura 3 is not strictly between 2
                        // and 3, and the 3:93 step returns the 2:253 juz. At i = 0 this check
                        // falls through.
                        if (currentAyat < juz.getAyat() && i > 0) {
                            juz = juzs[i - 1];
                            return juz.getNumber() - 1;
                        } else if (currentAyat > juz.getAyat()) {
                            // Reached when the ayat is after this section's start in the same
                            // sura. If the next section starts in the same sura, the ayat must
                            // also lie before it; otherwise the rest of the sura belongs here.
                            // Example: juzs at 2:142 and 2:253 with ayat 2:200 return the 2:142
                            // juz.
                            if (currentSura == nextJuz.getSura()) {
                                if (currentAyat < nextJuz.getAyat()) {
                                    return juz.getNumber() - 1;
                                }
                            } else {
                                return juz.getNumber() - 1;
                            }
                        }
                    }

                    // An ayat in a sura lying wholly between two section starts belongs to the
                    // earlier section.
                    if (currentSura > juz.getSura() && currentSura < nextJuz.getSura()) {
                        return juz.getNumber() - 1;
                    }
                }
                // Fallback when no pair matched, such as an ayat after the last section start.
                return juzs[juzs.length - 1].getNumber() - 1;
            } else if(sections[0].getClass().equals(Hizb.class)) {
                // Same rules as the juz branch, applied to the hizb array.
                Hizb[] hizbs = (Hizb[]) sections;
                Hizb hizb;
                Hizb nextHizb;

                for (int i = 0; i < hizbs.length - 1; i++) {
                    hizb = hizbs[i];
                    nextHizb = hizbs[i + 1];
                    if (currentSura == hizb.getSura() && currentAyat == hizb.getAyat()) {
                        return hizb.getNumber() - 1;
                    }

                    if (currentSura == hizb.getSura()) {
                        if (currentAyat < hizb.getAyat() && i > 0) {
                            hizb = hizbs[i - 1];
                            return hizb.getNumber() - 1;
                        } else if (currentAyat > hizb.getAyat()) {
                            if (currentSura == nextHizb.getSura()) {
                                if (currentAyat < nextHizb.getAyat()) {
                                    return hizb.getNumber() - 1;
                                }
                            } else {
                                return hizb.getNumber() - 1;
                            }
                        }
                    }

                    if (currentSura > hizb.getSura() && currentSura < nextHizb.getSura()) {
                        return hizb.getNumber() - 1;
                    }
                }
                return hizbs[hizbs.length - 1].getNumber() - 1;
            }
        }
        // Returns -1 when sections is empty or its first element is neither a Juz nor a Hizb.
        return index;
    }

    /**
     * Returns every ayat from the earlier of the two to the later, both inclusive, with suras in
     * ascending order. The arguments may come in either order, so 2:5 and 2:3 give 2:3, 2:4, 2:5.
     */
    public Ayat[] getAyatsBetween(Ayat ayat1, Ayat ayat2) {
        Ayat[] ayats;
        //single ayat download
        if (ayat1.compareTo(ayat2) == 0) {
            // Equal ayats skip the database and return ayat1 itself.
            ayats = new Ayat[]{ayat1};
        } else {
            // ayat1 becomes the later ayat, ayat2 the earlier one
            if (ayat1.compareTo(ayat2) <= 0) {
                Ayat temp = ayat1;
                ayat1 = ayat2;
                ayat2 = temp;
            }
            QuranDatabase db = new QuranDatabase(context);
            db.createDatabase();
            db.openDatabase();
            ArrayList ayatsArr = new ArrayList();
            // Every sura from the earlier bound to the later is read in full and trimmed by
            // compareTo to the two bounds.
            for (int i = ayat2.getSura(); i <= ayat1.getSura(); i++) {
                for(Ayat _ayat : db.getSuraAyats(i)) {
                    if (_ayat.compareTo(ayat2) >= 0 && _ayat.compareTo(ayat1) <= 0) {
                        ayatsArr.add(_ayat);
                    }
                }
            }
            db.close();
            ayats = (Ayat[]) ayatsArr.toArray(new Ayat[ayatsArr.size()]);
        }
        return ayats;
    }

    /**
     * Turns an ayat into a section index and a position within that section, according to the
     * saved display type. For type 1 the index is sura - 1 and the position is the ayat number,
     * one less in surahs without bismillah: 2:5 gives (1, 5) and 1:5 gives (0, 4). Types 3 and 2
     * find the juz or hizb and count the ayats before this one. Other types keep the values set
     * before the switch.
     */
    public DisplayPosition toDisplayPosition(Ayat ayat) {
        int sectionIndex = ayat.getSura() - 1;
        int sectionAyat = ayat.getAyat();
        switch (getDisplayType()) {
            case 1:
                sectionIndex = ayat.getSura() - 1;
                sectionAyat = (hasBismillah(ayat.getSura())) ? ayat.getAyat() : ayat.getAyat() - 1;
                break;
            case 3:
                sectionIndex = findSectionIndex(juzs, ayat);
                sectionAyat = countAyatsInSection(3, sectionIndex, ayat);
                break;
            case 2:
                sectionIndex = findSectionIndex(hizbs, ayat);
                sectionAyat = countAyatsInSection(2, sectionIndex, ayat);
                break;
        }
        return new DisplayPosition(sectionIndex, sectionAyat);
    }

    /**
     * Seed 0 is replaced by the current time, so it yields a new colour on each call, while any
     * other seed gives the same colour every time. Alpha is drawn from 0 to 255 like the other
     * channels.
     */
    public int colorForSeed(final long seed) {
        long actualSeed = (seed == 0)?System.currentTimeMillis():seed;
        Random rand = new Random();
        rand.setSeed(actualSeed);
        return Color.argb(rand.nextInt(256), rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));
    }

    /**
     * Creates missing parent folders and the file, then overwrites the file with content. Returns
     * false and logs if anything throws.
     */
    public boolean writeTextFile(final String filename, final String content) {
        boolean success = false;
        File output = new File(filename);
        try {
            if (!output.exists()) {
                output.getParentFile().mkdirs();
                output.createNewFile();
            }
            BufferedWriter writer = new BufferedWriter(new FileWriter(output.getAbsolutePath(), false));
            writer.write(content);
            writer.close();
            success = true;
        } catch (Exception e) {
            Log.e("Islam Kit", "Error saving file: ", e);
        }
        return success;
    }

    /**
     * Returns the file's lines, each followed by a newline, so a file without a final newline
     * gains one. A missing file gives an empty string, and a read error is logged and returns the
     * text read so far.
     */
    public String readTextFile(final String filename) {
        File input = new File(filename);
        StringBuilder text = new StringBuilder();
        if (input.exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(input));
                String line;
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
            } catch (IOException e) {
                Log.e("Islam Kit", "Error reading file: ", e);
            }
            return text.toString();
        }
        return "";
    }

    /**
     * Replaces any file of that name in the chosen document tree by deleting it and creating a new
     * one with mimeType. savePlaylists and saveBookmarks call this only after finding a tree URI.
     * content.getBytes uses the platform default charset. Returns false after logging if opening
     * or writing fails.
     */
    public boolean writeDocumentFile(String mimeType, String filename, final String content) throws FileNotFoundException {
        boolean success = false;
        Uri treeUri = getTreeUri();

        DocumentFile dir = DocumentFile.fromTreeUri(context, treeUri);
        DocumentFile file = dir.findFile(filename);
        if (file != null && file.exists()) {
            file.delete();
        }
        file = dir.createFile(mimeType, filename);

        try {
        OutputStream output = context.getContentResolver().openOutputStream(file.getUri());
        output.write(content.getBytes());
        output.close();
        success = true;
        } catch (Exception e) {
            AppUtils.logDebug("Error saving file: "+e);
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Joins the lines of a tree file with no separator, so line breaks are dropped, unlike in
     * readTextFile. Returns an empty string when the file is missing or reading fails.
     */
    public String readDocumentFile(String filename) {
        Uri treeUri = getTreeUri();

        DocumentFile dir = DocumentFile.fromTreeUri(context, treeUri);
        DocumentFile file = dir.findFile(filename);

        if (file == null || !file.exists()) {
            return "";
        }

        try {
            InputStream input = context.getContentResolver().openInputStream(file.getUri());
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuilder sb = new StringBuilder();
            String str;
            while ((str = in.readLine()) != null) {
                sb.append(str);
            }
            in.close();
            return sb.toString();
        } catch (Exception e) {
            AppUtils.logDebug("Error saving file: " + e);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * When QuranDefaults carries a higher list version than the stored one (1 if none is stored),
     * the new version is stored and the defaults overwrite the saved file. Otherwise the saved
     * file is read if it exists. Example: stored 1 and defaults 2 set updated, so the file is
     * replaced even though it exists.
     */
    public ArrayList getTranslationList() {
        boolean updated = false;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        float version = preferences.getFloat(context.getString(R.string.prefs_translation_list_version_key), 1);
        if (QuranDefaults.getTranslationListVersion() > version) {
            updated = true;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat(context.getString(R.string.prefs_translation_list_version_key), QuranDefaults.getTranslationListVersion());
            editor.apply();
        }

        // A missing file is also created from the defaults on first use.
        File savedTranslations = new File(getTranslationsFilePath());
        ArrayList translations;
        if (savedTranslations.exists() && !updated) {
            translations = readTranslationsFile();
        } else {
            translations = QuranDefaults.getTranslations();
            saveTranslations(translations);
        }
        return translations;
    }

    /**
     * Before KitKat the file lives in an Islam_kit folder at the root of shared external storage.
     * From KitKat on it lives in Islam_kit under the app's external files directory.
     */
    public String getTranslationsFilePath() {
        String path;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            path = Environment.getExternalStorageDirectory() + "/Islam_kit/translations_data.txt";
        } else {
            File storageDir = new File(context.getExternalFilesDir(null), "Islam_kit");
            path = new File(storageDir, "translations_data.txt").getAbsolutePath();
        }
        return path;
    }

    /**
     * Reads only the local path, whether or not a tree URI is set. An empty or missing file gives
     * an empty list, and so does a parse error, which is logged.
     */
    public ArrayList readTranslationsFile() {
        String filename = getTranslationsFilePath();
        ArrayList<Translation> translations;
        String contents = null;
        try {
            contents = readTextFile(filename);
            if (contents == null || contents.length() == 0) {
                translations = new ArrayList();
            } else {
                translations = new ArrayList(LoganSquare.parseList(contents, Translation.class));
            }
        } catch (IOException e) {
            Log.e("Islam Kit", "error parsing: " + e);
            translations = new ArrayList();
        }

        // Each parsed item passes through the Translation copy constructor before being returned.
        ArrayList list = new ArrayList(translations.size());
        for (Translation translation : translations) {
            list.add(new Translation(translation));
        }

        return list;
    }

    /**
     * Serialises the list to JSON with LoganSquare and writes it to the local translations path.
     * Returns false when serialising or writing fails.
     */
    public boolean saveTranslations(ArrayList translations) {
        try {
            String filename = QuranDataManager.getInstance(context).getTranslationsFilePath();
            String content = LoganSquare.serialize(translations, Translation.class);
            return QuranDataManager.getInstance(context).writeTextFile(filename, content);
        } catch (IOException e) {
            Log.d("Islam Kit", "error when serializing to json: " + e.toString());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Appends to the saved file's list, not to the cached table names. A translation already in
     * the file is added again.
     */
    public void addTranslation(Translation translation) {
        ArrayList translations = readTranslationsFile();
        translations.add(translation);
        saveTranslations(translations);
    }

    /**
     * The stored preference is left unchanged when the en_shakir fallback is used.
     */
    public String getTranslationKey() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String key = preferences.getString("translationKey", "en_shakir");
        //Fall back to the default translation if no table exists for the selected key
        QuranDatabase db = new QuranDatabase(context);
        db.createDatabase();
        db.openDatabase();
        key = (db.tableExists(key)) ? key : "en_shakir";
        db.close();
        return key;
    }

    public void setTranslationKey(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("translationKey", key);
        editor.apply();
    }

    /**
     * Same placement rule as getTranslationsFilePath, for Playlists.txt.
     */
    public String getPlaylistsFilePath() {
        String path;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            path = Environment.getExternalStorageDirectory() + "/Islam_kit/Playlists.txt";
        } else {
            File storageDir = new File(context.getExternalFilesDir(null), "Islam_kit");
            path = new File(storageDir, "Playlists.txt").getAbsolutePath();
        }
        return path;
    }

    /**
     * Uses the local file when no tree URI is set, and Playlists.txt in the tree otherwise. In
     * both modes a missing file is replaced by the QuranDefaults sample playlists, which are saved
     * at once so the next call reads them back.
     */
    public ListPlaylist getPlaylists() {
        ListPlaylist listPlaylist;
        Uri treeUri = getTreeUri();
        if(treeUri == null) {
            File savedListPlaylist = new File(getPlaylistsFilePath());
            if (savedListPlaylist.exists()) {
                listPlaylist = readPlaylistsFile();
            } else {
                listPlaylist = QuranDefaults.getSamplePlaylists(context);
                savePlaylists(listPlaylist);
            }
        } else {
            boolean hasPlaylists = existsInTree("Playlists.txt");
            if (hasPlaylists) {
                listPlaylist = readPlaylistsFile();
            } else {
                listPlaylist = QuranDefaults.getSamplePlaylists(context);
                savePlaylists(listPlaylist);
            }
        }
        return listPlaylist;
    }

    /**
     * filename is used only in local mode. Empty contents or a parse error give an empty
     * ListPlaylist.
     */
    public ListPlaylist readPlaylistsFile() {
        String filename = getPlaylistsFilePath();
        ListPlaylist listPlaylist;
        String contents = null;
        try {
            if(getTreeUri() == null) {
                contents = readTextFile(filename);
            } else {
                contents = readDocumentFile("Playlists.txt");
            }
            if (contents == null || contents.length() == 0) {
                listPlaylist = new ListPlaylist();
            } else {
                listPlaylist = LoganSquare.parse(contents, ListPlaylist.class);
            }
        } catch (IOException e) {
            Log.e("Islam Kit", "error parsing: " + e);
            listPlaylist = new ListPlaylist();
        }
        return listPlaylist;
    }

    /**
     * Writes the JSON to the tree when a tree URI is set, and to the local path otherwise. Returns
     * false on failure.
     */
    public boolean savePlaylists(ListPlaylist listPlaylist) {
        try {
            String filename = QuranDataManager.getInstance(context).getPlaylistsFilePath();
            String content = LoganSquare.serialize(listPlaylist);
            if(getTreeUri() == null) {
                return QuranDataManager.getInstance(context).writeTextFile(filename, content);
            } else {
                return QuranDataManager.getInstance(context).writeDocumentFile("text/plain", "Playlists.txt", content);
            }
        } catch (IOException e) {
            Log.d("Islam Kit", "error when serializing to json: " + e.toString());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Keeps the first occurrence of each ayat in input order. Duplicates are judged by Ayat's
     * equals and hashCode.
     */
    private Ayat[] distinctAyats(Ayat[] ayats) {
        LinkedHashSet<Ayat> set = new LinkedHashSet<>(Arrays.asList(ayats));
        Ayat[] result = new Ayat[set.size()];
        int index = 0;
        for (Ayat _ayat : set) {
            result[index] = _ayat;
            index++;
        }
        return result;
    }

    /**
     * Returns the ayats that have no audio file yet for reciter, after removing duplicates.
     * existingAudioFiles is used only in local mode as the listing of the reciter folder. In tree
     * mode the tree's reciter folder is listed instead, and created if absent.
     */
    public Ayat[] filterMissingAyats(File[] existingAudioFiles, Ayat[] ayats, Reciter reciter) {
        ArrayList<Ayat> ayatDownloadList = new ArrayList<>();
        Uri treeUri = getTreeUri();
        String audioDirectory = getAudioDirectory()+"/"+reciter.getFolder()+"/";
        ayats = distinctAyats(ayats);
        if(treeUri == null) {
            // No listing or an empty folder means nothing is saved, so every ayat is returned.
            if (existingAudioFiles == null || existingAudioFiles.length == 0) {
                return ayats;
            } else if (existingAudioFiles.length < ayats.length) {
                // With fewer files than ayats, names are matched against the listing, and a
                // matched file is removed from the working copy so it counts for one ayat only.
                // Example: ayats 2:1, 2:2, 2:3 with files 002001.mp3 and 002003.mp3 leave 2:2.
                ArrayList<Ayat> filtered = new ArrayList<>(Arrays.asList(ayats));
                ArrayList<Ayat> copyFiltered = new ArrayList<>(Arrays.asList(ayats));
                ArrayList<File> existingFiles = new ArrayList<>(Arrays.asList(existingAudioFiles));
                for (int i = 0; i < copyFiltered.size(); i++) {
                    String ayatFileName = getAyatFileName(copyFiltered.get(i).getSura(), copyFiltered.get(i).getAyat());
                    boolean existingFileRemoved = false;
                    for (int j = 0; j < existingFiles.size() && !existingFileRemoved; j++) {
                        if (existingFiles.get(j).getName().equals(ayatFileName)) {
                            existingFiles.remove(j);
                            existingFileRemoved = true;
                        }
                    }
                    //if its file already exists, filter it out
                    if (existingFileRemoved) {
                        filtered.remove(copyFiltered.get(i));
                    }
                }
                return filtered.toArray(new Ayat[filtered.size()]);
            } else {
                // Otherwise each ayat's file is checked on disk under audioDirectory, which is the
                // preference folder plus the reciter folder.
                for (int i = 0; i < ayats.length; i++) {
                    String ayatFileName = getAyatFileName(ayats[i].getSura(), ayats[i].getAyat());
                    File existingFile = new File(audioDirectory, ayatFileName);
                    if (!existingFile.exists()) {
                        ayatDownloadList.add(ayats[i]);
                    }
                }
            }
        } else {
            //There is Uri
            DocumentFile dir = DocumentFile.fromTreeUri(context, treeUri);
            DocumentFile reciterDir = dir.findFile(reciter.getFolder());
            if(reciterDir == null) {
                reciterDir = dir.createDirectory(reciter.getFolder());
            }
            DocumentFile[] reciterFiles = null;
            int foundCount = 0;
            Map<String, String> savedNames = null;
            // The listing and name set are built lazily on the first pass, so an empty ayat array
            // never lists the folder.
            for(int i = 0; i < ayats.length; i++) {
                if (reciterFiles == null) {
                    reciterFiles = reciterDir.listFiles();
                    // An empty or unreadable folder means every ayat is missing.
                    if (reciterFiles == null || reciterFiles.length == 0) {
                        //Here if there are no existing files, save all ayats
                        for (int j = 0; j < ayats.length; j++) {
                            ayatDownloadList.add(ayats[j]);
                        }
                        break;
                    }
                }
                if(savedNames == null) {
                    // Keys and values are both file names; only their presence is tested.
                    savedNames = new HashMap(reciterFiles.length);
                    for (int idx = 0; idx < reciterFiles.length; idx++) {
                        savedNames.put(reciterFiles[idx].getName(), reciterFiles[idx].getName());
                    }
                }
                // Example: with 3 saved files all already found, the remaining ayats cannot match
                // and are added without lookups.
                if (foundCount >= savedNames.size()) {
                    //foundCount equals the number of saved files: all saved ayats have been found
                    // All remaining ayats must be downloaded
                    for (int j = i; j < ayats.length; j++) {
                        ayatDownloadList.add(ayats[j]);
                    }
                    break;
                }
                String targetFilename = getAyatFileName(ayats[i].getSura(), ayats[i].getAyat());
                // Matching is by the exact file name that getAyatFileName builds.
                boolean targetFound = savedNames.get(targetFilename) != null;
                //If target ayat not found, add to download list
                if(targetFound == false) {
                    ayatDownloadList.add(ayats[i]);
                } else {
                    //increase counter
                    foundCount += 1;
                }
            }
        }
        return ayatDownloadList.toArray(new Ayat[ayatDownloadList.size()]);
    }

    /**
     * File.listFiles gives null when the folder does not exist, and filterMissingAyats treats that
     * as no saved files.
     */
    public Ayat[] getMissingAyats(Ayat[] ayats, Reciter reciter) {
        //list audio files
        String audioDirectory = getAudioDirectory()+"/"+reciter.getFolder()+"/";
        File directory = new File(audioDirectory);
        File[] fList = directory.listFiles();
        return filterMissingAyats(fList, ayats, reciter);
    }

    /**
     * Expands each playlist item into its full ayat range and concatenates the ranges. Overlaps
     * are removed later by distinctAyats inside filterMissingAyats.
     */
    public Ayat[] getMissingAyatsForPlaylist(Playlist playlist, Reciter reciter) {
        ArrayList<Ayat> ayats = new ArrayList<>();
        for (PlaylistItem item : (ArrayList<PlaylistItem>) playlist.getItems()) {
            Ayat[] betweenAyats = getAyatsBetween(item.getAyatStart(), item.getAyatEnd());
            if (betweenAyats != null && betweenAyats.length > 0) {
                ayats.addAll(Arrays.asList(betweenAyats));
            }
        }
        return getMissingAyats(ayats.toArray(new Ayat[ayats.size()]), reciter);
    }

    /**
     * Uses the reciterKey preference, default 0. An unknown key falls back to the first reciter in
     * map order, and an empty map gives null. The fallback is not written back to preferences.
     */
    public Reciter getSelectedReciter() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Integer key = Integer.valueOf(preferences.getInt("reciterKey", 0));
        Reciter reciter;
        if (reciters.keySet().contains(key)) {
            reciter = (Reciter) reciters.get(key);
        } else {
            Iterator iter = reciters.keySet().iterator();
            if (iter.hasNext()) {
                key = ((Integer) iter.next());
                reciter = (Reciter) reciters.get(key);
            } else {
                reciter = null;
            }

        }
        return reciter;
    }

    private LinkedHashMap getDefaultReciters() {
        return QuranDefaults.getReciters();
    }

    /**
     * Copies the reciters into an array in map order. Returns null when the map is null.
     */
    public Reciter[] getReciters() {
        Reciter[] recitersArray = null;
        if (reciters != null) {
            recitersArray = new Reciter[reciters.size()];
            int index = 0;
            Iterator iterator = reciters.keySet().iterator();
            while (iterator.hasNext()) {
                // The cast unboxes the Integer key, and the lookup boxes it again.
                int key = (int) iterator.next();
                recitersArray[index] = (Reciter) reciters.get(key);
                index++;
            }
        }
        return recitersArray;
    }

    /**
     * Returns the first reciter whose folder equals the argument, compared case-sensitively, or
     * null if none does.
     */
    public Reciter getReciterByFolder(String folder) {
        Iterator<Map.Entry<Integer, Reciter>> it = reciters.entrySet().iterator();
        Reciter reciter;
        while (it.hasNext()) {
            Map.Entry<Integer, Reciter> pair = it.next();
            reciter = pair.getValue();
            if (reciter.getFolder().equals(folder)) {
                return reciter;
            }
        }
        return null;
    }

    /**
     * Creates the default Islam_kit folder under the app's external files directory as a side
     * effect. Returns the path stored by setAudioDirectory, or that default when none is stored.
     */
    public String getAudioDirectory() {
        File storageDir = new File(context.getExternalFilesDir(null), "Islam_kit");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString(context.getString(R.string.audio_dir_key), storageDir.getAbsolutePath());
    }

    /**
     * Resolves the selected reciter from preferences on each call.
     */
    public String getAyatFilePath(int sura, int ayat) {
        return getAyatFilePath(sura, ayat, getSelectedReciter());
    }

    /**
     * Joins the audio directory, reciter folder and file name, so sura 2, ayat 255 gives audio
     * dir/folder/002255.mp3. This is a local path even when a document tree is in use.
     */
    public String getAyatFilePath(int sura, int ayat, Reciter reciter) {
        String audioDir = getAudioDirectory();
        String reciterDir = new File(audioDir, reciter.getFolder()).getAbsolutePath();
        return reciterDir + "/" + getAyatFileName(sura, ayat);
    }

    /**
     * Stores the value under audio_dir_key, and getAudioDirectory returns it as is.
     */
    public void setAudioDirectory(String uri) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(context.getString(R.string.audio_dir_key), uri);
        editor.apply();
    }

    /**
     * Returns null when no tree has been chosen. This null check is what switches playlists,
     * bookmarks, missing-ayat checks and ayat streams between local files and the document tree.
     */
    public Uri getTreeUri() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String uriStr = sharedPref.getString(context.getString(R.string.prefs_uri_tree_key), null);
        Uri uri = null;
        if(uriStr != null) {
            uri = Uri.parse(uriStr);
        }
        return uri;
    }

    /**
     * Returns false when no tree is set or the file is absent from the tree's top level.
     */
    public boolean existsInTree(String fileName) {
        boolean exists = false;
        Uri treeUri = getTreeUri();
        if(treeUri != null) {
            DocumentFile dir = DocumentFile.fromTreeUri(context, treeUri);
            DocumentFile file = dir.findFile(fileName);
            exists = (file != null && file.exists());
        }
        return exists;
    }


    /**
     * Opens the selected reciter's ayat file in the document tree. Returns null when no tree is
     * set, when the file is missing, or when any step throws. The reciter folder is created if it
     * does not exist yet.
     */
    public FileInputStream openAyatStream(int sura, int ayat) {
        FileInputStream stream = null;
        Uri treeUri = getTreeUri();
        if(treeUri != null) {
            try {
                Reciter reciter = getSelectedReciter();
            DocumentFile dir = DocumentFile.fromTreeUri(context, treeUri);
            DocumentFile reciterDir = dir.findFile(reciter.getFolder());
            if (reciterDir == null || !reciterDir.exists()) {
                reciterDir = dir.createDirectory(reciter.getFolder());
            }

            DocumentFile ayatFile = reciterDir.findFile(getAyatFileName(sura, ayat));
            if (ayatFile != null && ayatFile.exists()) {
                ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(
                        ayatFile.getUri(), "r");
                // The stream reads through the descriptor opened in read mode.
                stream = new FileInputStream(descriptor.getFileDescriptor());
            }

            } catch (Exception e) {
                AppUtils.logDebug("error: "+e);
                e.printStackTrace();
            }
        }
        return stream;
    }

    /**
     * Same placement rule as getTranslationsFilePath, for Bookmarks.xml.
     */
    private String getBookmarksFilePath() {
        String path;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            path = Environment.getExternalStorageDirectory() + "/Islam_kit/Bookmarks.xml";
        } else {
            File storageDir = new File(context.getExternalFilesDir(null), "Islam_kit");
            path = new File(storageDir, "Bookmarks.xml").getAbsolutePath();
        }
        return path;
    }

    /**
     * A bookmark is identified by its surah and ayah. An existing one with different text gets the
     * new text and a fresh modified time and is saved, while identical text writes nothing.
     * Otherwise the new bookmark is appended and saved.
     */
    public void addBookmark(Bookmark bookmark) {
        ArrayList<Bookmark> bookmarks = getBookmarks();

        Bookmark savedBookmark;
        // getBookmarks returns a new list. Editing savedBookmark therefore takes effect only through
        // the saveBookmarks call, which installs a copy of this list as the cache.
        for (int i = 0; i < bookmarks.size(); i++) {
            savedBookmark = bookmarks.get(i);
            if(savedBookmark.getSurah() == bookmark.getSurah() && savedBookmark.getAyah() == bookmark.getAyah()) {
                if(savedBookmark.getText().equals(bookmark.getText()) == false) {
                    savedBookmark.setText(bookmark.getText());
                    savedBookmark.setModifiedAt(System.currentTimeMillis());
                    saveBookmarks(bookmarks);
                }
                return;
            }
        }

        bookmarks.add(bookmark);
        saveBookmarks(bookmarks);
    }

    /**
     * The cache is replaced by a copy before writing, so later edits of the caller's list stay
     * unsaved. The in-memory bookmarks show the new list even when writing fails, and the failure
     * is only logged.
     */
    public void saveBookmarks(ArrayList<Bookmark> _bookmarks) {
        bookmarks = new ArrayList(_bookmarks);
        Uri treeUri = getTreeUri();
        try {
            // The XML is built before any file is touched, so a serialiser error leaves the stored
            // file as it was.
            String xml = buildBookmarksXml(bookmarks);
            if (treeUri == null) {
                File favoritesFile = new File(getBookmarksFilePath());
                // Local mode creates the folder and file first, and writeTextFile then overwrites
                // the file.
                if (!favoritesFile.exists()) {
                    favoritesFile.getParentFile().mkdirs();
                    favoritesFile.createNewFile();
                }
                writeTextFile(favoritesFile.getAbsolutePath(), xml);
            } else {
                // Tree mode replaces Bookmarks.xml in the tree.
                writeDocumentFile("text/xml", "Bookmarks.xml", xml);
            }

        } catch (Exception e) {
            Log.e("Islam Kit", "Error opening favorite XML: ", e);
        }
    }

    /**
     * Writes each bookmark as a bookmark element with surah, ayat, note, created and modified
     * children, with numbers as decimal text. readBookmarksFile reads these back by end-tag name,
     * so renaming a tag here needs the same change there.
     */
    private String buildBookmarksXml(ArrayList<Bookmark> bookmarks) throws IOException {
        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        xmlSerializer.setOutput(writer);
        xmlSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
        xmlSerializer.startDocument("UTF-8", true);

        Bookmark bookmark;
        for (int i = 0; i < bookmarks.size(); i++) {
            bookmark = bookmarks.get(i);
            xmlSerializer.startTag("", "bookmark");

            xmlSerializer.startTag("", "surah");
            xmlSerializer.text(bookmark.getSurah() + "");
            xmlSerializer.endTag("", "surah");
            xmlSerializer.startTag("", "ayat");
            xmlSerializer.text(bookmark.getAyah() + "");
            xmlSerializer.endTag("", "ayat");

            xmlSerializer.startTag("", "note");
            xmlSerializer.text(bookmark.getText());
            xmlSerializer.endTag("", "note");

            xmlSerializer.startTag("", "created");
            xmlSerializer.text(bookmark.getCreatedAt() + "");
            xmlSerializer.endTag("", "created");

            xmlSerializer.startTag("", "modified");
            xmlSerializer.text(bookmark.getModifiedAt() + "");
            xmlSerializer.endTag("", "modified");
            xmlSerializer.endTag("", "bookmark");
        }
        xmlSerializer.endDocument();
        return writer.toString();
    }

    /**
     * Loads the cache if it is empty, then returns deep copies made with the Bookmark copy
     * constructor. Callers can edit the result without touching the cache, and edits persist only
     * through saveBookmarks.
     */
    public ArrayList getBookmarks() {
        if (bookmarks == null) {
            bookmarks = readBookmarksFile();
        }

        ArrayList<Bookmark> list = new ArrayList(bookmarks.size());
        for (int i = 0; i < bookmarks.size(); i++) {
            list.add(new Bookmark((Bookmark) bookmarks.get(i)));
        }
        return list;
    }

    /**
     * Returns a copy of the first bookmark on that ayat, or null. Changes to the copy are not
     * saved by themselves.
     */
    public Bookmark getBookmarkForAyat(Ayat ayat) {
        ArrayList<Bookmark> bookmarks = getBookmarks();
        Bookmark bookmark;
        for (int i = 0, cnt = bookmarks.size(); i < cnt; i++) {
            bookmark = bookmarks.get(i);
            if (bookmark.getSurah() == ayat.getSura() && bookmark.getAyah() == ayat.getAyat()) {
                return bookmark;
            }
        }
        return null;
    }

    /**
     * When the file is missing (in the tree when one is chosen, otherwise locally), the list starts
     * with the sample ayats, and parsing then adds to it.
     */
    private ArrayList readBookmarksFile() {
        ArrayList<Bookmark> bookmarks = new ArrayList();

        Uri treeUri = getTreeUri();
        File favoritesFile = new File(getBookmarksFilePath());
        // When the file is missing, the open below also fails, locally with FileNotFoundException
        // and in the tree because findFile gives null. The failure is logged, so only the samples
        // are returned, and they are not written to disk here.
        if (treeUri == null ? !favoritesFile.exists() : !existsInTree("Bookmarks.xml")) {
            // Only the local parent folder is created, even in tree mode.
            favoritesFile.getParentFile().mkdirs();
            bookmarks = QuranDefaults.getSampleBookmarks(context);
        }

        XmlPullParser pullParser = Xml.newPullParser();
        InputStreamReader xmlStream = null;
        try {
            if (treeUri == null) {
                FileInputStream fis = new FileInputStream(new File(getBookmarksFilePath()));
                xmlStream = new InputStreamReader(fis);
            } else {
                DocumentFile file = DocumentFile.fromTreeUri(context, treeUri).findFile("Bookmarks.xml");
                InputStream fis = context.getContentResolver().openInputStream(file.getUri());
                xmlStream = new InputStreamReader(fis);
            }
            pullParser.setInput(xmlStream);
            int event = pullParser.getEventType();
            int surah = -1;
            int ayah = -1;
            String note = "";
            String text = null;
            long created = -1;
            long modified = -1;
            // Each TEXT event is remembered, and each closing leaf tag stores the remembered text
            // in its field. A closing bookmark tag adds a Bookmark built from the current field
            // values, which carry over to the next bookmark if one of its children is absent.
            while (event != XmlPullParser.END_DOCUMENT) {
                String name = pullParser.getName();

                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;

                    case XmlPullParser.START_TAG:

                        break;
                    case XmlPullParser.TEXT:
                        // Whitespace between indented tags may also arrive as TEXT. Each leaf's
                        // closing tag directly follows its own text, so that text is the one
                        // stored.
                        text = pullParser.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        name = pullParser.getName();

                        if (name.equals("surah")) {
                            // parseInt throws on malformed text, and the catch below then ends
                            // parsing while keeping the bookmarks already added.
                            surah = Integer.parseInt(text);
                        } else if (name.equals("ayat")) {
                            ayah = Integer.parseInt(text);
                        } else if (name.equals("note")) {
                            note = text;
                        } else if (name.equals("created")) {
                            created = Long.parseLong(text);
                        } else if (name.equals("modified")) {
                            modified = Long.parseLong(text);
                        } else if (name.equals("bookmark")) {
                            bookmarks.add(new Bookmark(surah, ayah, note, created, modified));
                        }
                        break;
                }
                event = pullParser.next();
            }
        } catch (FileNotFoundException e) {
            Log.e("", "parse XML: " + e);
        } catch (IOException e) {
            Log.e("", "parse XML: " + e);
        } catch (Exception e) {
            Log.e("", "parse XML: " + e);
        } finally {
            // The reader is closed on each path, including after a failed parse.
            try {
                if (xmlStream != null)
                    xmlStream.close();
            } catch (IOException ignored) {
            }
        }
        return bookmarks;
    }
}
