/*
 * Wraps one SQLite file holding the Quran text: Arabic and transliteration tables with fixed
 * names, a translation table named by QuranDataManager, and sura, juz and hizb index tables.
 * Callers run createDatabase and then openDatabase before anything else, since every query goes
 * through the database field that openDatabase sets. Readers first build Ayat objects from Arabic
 * rows, then fill notes and, outside juz and hizb reads, translations from the other tables by
 * list position, checking sura and ayat numbers before each write. importFile turns a
 * pipe-delimited file into a new table and reports progress or failure as ImportProgressEvent
 * posts on the default EventBus.
 */
package com.selvario.islamkit.quran.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Hizb;
import com.selvario.islamkit.quran.pojo.Juz;
import com.selvario.islamkit.quran.pojo.Surah;
import com.selvario.islamkit.quran.utils.QuranDataManager;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.Normalizer;
import java.util.ArrayList;

public class QuranDatabase {
    private QuranDatabaseHelper databaseHelper;
    private SQLiteDatabase database;
    private final Context context;
    private String arabicTable;
    private String transliterationTable;
    /**
     * Exact count of matching lines an import file must have; also the divisor for progress
     * percents and the starting capacity of the import lists.
     */
    private final int ayatCount = 6236;

    /**
     * Reassigned from QuranDataManager's translation key at the start of each read or search that
     * uses it, so a newly chosen translation applies on the next call.
     */
    private String translationTable;

    private EventBus eventBus = EventBus.getDefault();

    public QuranDatabase(Context context) {
        this.context = context;
        databaseHelper = new QuranDatabaseHelper(this.context);
        arabicTable = "quran_arabic";
        transliterationTable = "en_transliteration";
    }

    /**
     * Returns this so openDatabase can be chained; the bundled file is copied only when it is
     * absent on disk.
     */
    public QuranDatabase createDatabase() {
        try {
            // keeps the IOException handler below valid; the copy step reports failures as Error
            if (false) {
                throw (IOException) null;
            }
            databaseHelper.copyDatabaseIfMissing();
        } catch (IOException e) {
            Log.e("Islam Kit", e.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    public QuranDatabase openDatabase() {
        try {
            // The helper's direct open creates the file if needed; its close then shuts that
            // handle and its own, so the handle kept here comes from getReadableDatabase alone.
            databaseHelper.openDatabase();
            databaseHelper.close();
            database = databaseHelper.getReadableDatabase();
        } catch (SQLException sqle) {
            Log.e("Islam Kit", "open >>" + sqle.toString());
            // Logged and rethrown, so callers still see the failure and the database field keeps
            // its old value.
            throw sqle;
        }
        return this;
    }

    public void close() {
        databaseHelper.close();
    }

    /**
     * Compares the name exactly through a bound parameter; returns false when no row or no cursor
     * comes back.
     */
    public boolean tableExists(String tableName) {
        String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{tableName});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    public void dropTable(final String tableName) {
        database.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(tableName));
        // VACUUM rebuilds the file to give back the dropped table's pages; SQLite rejects it
        // inside an open transaction.
        database.execSQL("VACUUM");
    }

    /**
     * Returns true only after a file with exactly ayatCount matching lines is written in one
     * transaction. A count mismatch posts a failure event and returns false; a read or SQL
     * exception is only logged and also returns false, with no event.
     */
    public boolean importFile(String filePath) {
        ArrayList<String> sqlList = new ArrayList<>(ayatCount);
        ArrayList<Object[]> argsList = new ArrayList<>(ayatCount);
        String searchStr = "translation.php?file=";
        // A path containing translation.php?file=en.sahih gives en.sahih; a plain path like
        // /sdcard/en.sahih.txt gives its file name en.sahih.txt; the next step turns these into
        // en_sahih and en_sahih_txt.
        String tableName = filePath.indexOf(searchStr) > -1 ? filePath.substring(filePath.indexOf(searchStr) + searchStr.length(), filePath.length()) : new File(filePath).getName();
        tableName = tableName.replace('.', '_');
        int matchedCount = 0;
        String quotedTable = quoteIdentifier(tableName);
        // Statements and their bound arguments are kept at matching positions; a null entry marks
        // a statement run without bindings. Drop and create go first, so a re-import replaces an
        // existing table.
        sqlList.add("DROP TABLE IF EXISTS " + quotedTable);
        argsList.add(null);
        sqlList.add("CREATE TABLE " + quotedTable + " (_id INTEGER PRIMARY KEY, suraNumber INTEGER, ayatNumber INTEGER, translation TEXT)");
        argsList.add(null);
        try {
            InputStream inputStream = new FileInputStream(filePath);
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                // A matching line starts with two digit runs, each followed by '|'. Everything
                // after the second pipe is the text, further pipes included: "2|255|x|y" gives
                // sura="2", ayat="255", text="x|y".
                String pattern = "^(\\d+[|]\\d+[|].*)";
                while ((line = bufferedReader.readLine()) != null) {
                    if (line.matches(pattern)) {
                        ++matchedCount;
                        String sura = line.substring(0, line.indexOf("|"));
                        line = line.substring(line.indexOf("|") + 1, line.length());
                        String ayat = line.substring(0, line.indexOf("|"));
                        String text = line.substring(line.indexOf("|") + 1, line.length());
                        sqlList.add("INSERT INTO " + quotedTable + " VALUES (?, ?, ?, ?)");
                        // _id is the 1-based count of matched lines; sura and ayat are bound as
                        // text, and SQLite's INTEGER column affinity stores them as integers.
                        argsList.add(new Object[]{matchedCount, sura, ayat, text});
                    } else {
                        // Blank lines, headers and any other non-matching lines are skipped and do
                        // not count toward the total.
                        Log.d("Islam Kit", "not matching: " + line);
                    }
                }
                inputStream.close();
                Log.d("Islam Kit", "index == " + matchedCount + " --- total ayats == " + ayatCount);
                // Nothing touches the database before this check, so a short or padded file leaves
                // any existing table of that name as it was.
                if (matchedCount != ayatCount) {
                    postImportFailure(tableName);
                    return false;
                }
                // One transaction for all 6238 statements (drop, create, 6236 inserts) makes the
                // write all-or-nothing and avoids a commit per insert.
                database.beginTransaction();

                int c = 1;
                for (int i = 0; i < sqlList.size(); i++) {
                    // c counts statements from 1 to 6238 against a total of 6236, so the last
                    // calls still report 100: 623700 / 6236 and 623800 / 6236 both floor to 100.
                    postImportProgress(tableName, c);
                    Object[] args = argsList.get(i);
                    if (args == null) {
                        database.execSQL(sqlList.get(i));
                    } else {
                        database.execSQL(sqlList.get(i), args);
                    }
                    c++;
                }

                database.setTransactionSuccessful();
                database.endTransaction();
                return true;
            }
        } catch (Exception ex) {
            Log.e("Islam Kit", "importFile >>" + ex.toString());
        }

        return false;
    }

    /**
     * Posts an event with progress percent, using {@link EventBus} to notify listeners
     * for import progress updates.
     * <p/>
     * Note: The listeners are called not more than once per percent change, so invoke as many times as you want.
     *
     * @param file_name   Name of the file that is being imported.
     * @param curr_ayat_i The current Index (count) of the Ayat that is being imported.
     */
    private void postImportProgress(String file_name, int curr_ayat_i) {
        ImportProgressEvent curr_ayat = new ImportProgressEvent(this, file_name, ayatCount, curr_ayat_i);
        ImportProgressEvent prev_ayat = new ImportProgressEvent(this, file_name, ayatCount, (curr_ayat_i - 1));

        // Only notify if the percent is different from previous percent to avoid event overdosing
        if (curr_ayat_i <= 1 || (curr_ayat.getProgress() > prev_ayat.getProgress())) {
            eventBus.post(curr_ayat);
        }
    }

    /**
     * Posts an event to notify listeners on import failure
     *
     * @param tableName Name of the Table/File that failed to import
     */
    private void postImportFailure(String tableName) {
        // The failure event keeps progress at 0 and carries the table name in its file path field.
        ImportProgressEvent fail_event = new ImportProgressEvent(this, tableName, true);
        eventBus.post(fail_event);
    }

    /**
     * Every table name from sqlite_master, sorted; the isAfterLast check returns an empty list
     * when there are no tables instead of reading from an empty cursor.
     */
    public ArrayList getTableNames() {
        ArrayList<String> tables = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name", null);

        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                tables.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tables;
    }

    /*Methods for accessing Suras*/

    public Surah[] getSuraInfos() {
        // Fills a fixed 114-slot array in row order, reading columns by position; fewer rows leave
        // trailing null slots, and more than 114 throw ArrayIndexOutOfBoundsException.
        Surah[] surahs = new Surah[114];
        String sql = "SELECT * FROM suras_info";
        Cursor cursor = database.rawQuery(sql, null);
        int loop = 0;
        try {
            while (cursor.moveToNext()) {
                int index = cursor.getInt(0);
                int ayahCount = cursor.getInt(1);
                int startPage = cursor.getInt(2);
                String arabicName = cursor.getString(3);
                String englishName = cursor.getString(4);
                int revelationType = cursor.getInt(5);
                int revelationOrder = cursor.getInt(6);
                surahs[loop] = new Surah(index, ayahCount, startPage, arabicName, englishName, revelationType, revelationOrder);
                ++loop;
            }
        } finally {
            cursor.close();
        }
        return surahs;
    }

    /**
     * Same pattern as the sura index with 30 slots: each Juz holds its starting sura and ayat,
     * which getJuzAyats uses as range bounds.
     */
    public Juz[] getJuzInfos() {
        Juz[] juzs = new Juz[30];
        String sql = "SELECT * FROM juz_info";
        Cursor cursor = database.rawQuery(sql, null);
        int loop = 0;
        try {
            while (cursor.moveToNext()) {
                int index = cursor.getInt(0);
                int soorah_number = cursor.getInt(1);
                int ayah_number = cursor.getInt(2);
                juzs[loop] = new Juz(index, soorah_number, ayah_number);
                ++loop;
            }
        } finally {
            cursor.close();
        }
        return juzs;
    }

    /**
     * Same pattern with 60 slots; here the ayah number column is read as a string, unlike in the
     * juz table.
     */
    public Hizb[] getHizbInfos() {
        Hizb[] hizbs = new Hizb[60];
        String sql = "SELECT * FROM hizb_info";
        Cursor cursor = database.rawQuery(sql, null);
        int loop = 0;
        try {
            while (cursor.moveToNext()) {
                int index = cursor.getInt(0);
                int juz = cursor.getInt(1);
                int soorah_number = cursor.getInt(2);
                String ayah_number = cursor.getString(3);
                hizbs[loop] = new Hizb(index, juz, soorah_number, ayah_number);
                ++loop;
            }
        } finally {
            cursor.close();
        }
        return hizbs;
    }

    public Ayat[] getSuraAyats(final int sura_num) {
        ArrayList<Ayat> ayatList = new ArrayList<>(10);
        // When the sura gets a bismillah, sura 1 ayat 1, with its note and translation, is
        // relabeled as ayat 0 of this sura and put first.
        boolean hasBismillah = QuranDataManager.getInstance(context).hasBismillah(sura_num);
        if (hasBismillah) {
            Ayat a = getBismillahAyat();
            a.setSura(sura_num);
            a.setAyat(0);
            ayatList.add(a);
        }
        String sql = "SELECT * FROM " + arabicTable + " WHERE suraNumber = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(sura_num)});
        try {
            while (cursor.moveToNext()) {
                int ayat_num = cursor.getInt(2);
                String arabic = cursor.getString(3);
                ayatList.add(new Ayat(sura_num, ayat_num, arabic));
            }
        } finally {
            cursor.close();
        }
        // Starts past the bismillah entry so the first transliteration row lines up with ayat 1.
        // Rows pair with list entries by position, which relies on both tables returning the
        // sura's rows in the same order; a mismatched pair is skipped but still advances the
        // index, and extra rows throw IndexOutOfBoundsException.
        int transliteration_i = hasBismillah ? 1 : 0;
        String sql_t = "SELECT * FROM " + transliterationTable + " WHERE suraNumber = ?";
        Cursor cursor_t = database.rawQuery(sql_t, new String[]{String.valueOf(sura_num)});
        try {
            while (cursor_t.moveToNext()) {
                int s_ayat = cursor_t.getInt(2);
                String note = cursor_t.getString(3);
                Ayat a = ayatList.get(transliteration_i);
                if (a.getSura() == sura_num && a.getAyat() == s_ayat) {
                    a.setNote(note);
                }
                ++transliteration_i;
            }
        } finally {
            cursor_t.close();
        }
        // Same positional pairing as the transliteration pass, against whichever translation table
        // is current.
        int translation_i = hasBismillah ? 1 : 0;
        translationTable = QuranDataManager.getInstance(context).getTranslationKey();
        String sql_tr = "SELECT * FROM " + translationTable + " WHERE suraNumber = ?";
        Cursor cursor_tr = database.rawQuery(sql_tr, new String[]{String.valueOf(sura_num)});
        try {
            while (cursor_tr.moveToNext()) {
                int s_ayat = cursor_tr.getInt(2);
                String note = cursor_tr.getString(3);
                Ayat a = ayatList.get(translation_i);
                if (a.getSura() == sura_num && a.getAyat() == s_ayat) {
                    a.setTranslation(note);
                }
                ++translation_i;
            }
        } finally {
            cursor_tr.close();
        }
        return ayatList.toArray(new Ayat[ayatList.size()]);
    }

    private Ayat getBismillahAyat() {
        // A single-sura range is bounded only from below (see queryAyatRange), so this call
        // returns all of sura 1 from ayat 1, and only element 0 is used.
        Ayat[] ayats = getAyatsInRange(1, 1, 1, 1);
        return ayats[0];
    }

    /**
     * Makes three passes over suras start to end: Arabic rows create the list, then
     * transliteration and translation rows fill it through one running index each, so row order
     * must match across tables. When start_sura equals end_sura, only the start bound applies: (2,
     * 255, 2, 255) returns 2:255 through the end of sura 2.
     */
    public Ayat[] getAyatsInRange(int start_sura, int start_ayat, int end_sura, int end_ayat) {
        ArrayList<Ayat> ayats = new ArrayList<>();
        for (int sura = start_sura; sura <= end_sura; sura++) {
            Cursor cursor = queryAyatRange(arabicTable, sura, start_sura, start_ayat, end_sura, end_ayat);
            try {
                while (cursor.moveToNext()) {
                    int suraNum = cursor.getInt(1);
                    int ayat_num = cursor.getInt(2);
                    String arabic = cursor.getString(3);
                    ayats.add(new Ayat(suraNum, ayat_num, arabic));
                }
            } finally {
                cursor.close();
            }
        }
        int transliteration_i = 0;
        for (int sura = start_sura; sura <= end_sura; sura++) {
            Cursor cursor = queryAyatRange(transliterationTable, sura, start_sura, start_ayat, end_sura, end_ayat);
            try {
                while (cursor.moveToNext()) {
                    int suraNum = cursor.getInt(1);
                    int ayat_num = cursor.getInt(2);
                    String note = cursor.getString(3);
                    Ayat a = ayats.get(transliteration_i);
                    if (a.getSura() == suraNum && a.getAyat() == ayat_num) {
                        a.setNote(note);
                    }
                    ++transliteration_i;
                }
            } finally {
                cursor.close();
            }
        }
        int translation_i = 0;
        translationTable = QuranDataManager.getInstance(context).getTranslationKey();
        for (int sura = start_sura; sura <= end_sura; sura++) {
            Cursor cursor = queryAyatRange(translationTable, sura, start_sura, start_ayat, end_sura, end_ayat);
            try {
                while (cursor.moveToNext()) {
                    int suraNum = cursor.getInt(1);
                    int ayat_num = cursor.getInt(2);
                    String note = cursor.getString(3);
                    Ayat a = ayats.get(translation_i);
                    if (a.getSura() == suraNum && a.getAyat() == ayat_num) {
                        a.setTranslation(note);
                    }
                    ++translation_i;
                }
            } finally {
                cursor.close();
            }
        }
        return ayats.toArray(new Ayat[ayats.size()]);
    }

    /**
     * juz_number runs 1 to 30; any other value indexes outside juzs and throws. Only Arabic text
     * and transliteration notes are filled; translations are left unset here.
     */
    public Ayat[] getJuzAyats(int juz_number) {
        ArrayList<Ayat> ayats = new ArrayList<>(100);
        int start_sura;
        int start_ayat;
        int sura;
        int ayat;
        Juz[] juzs = getJuzInfos();
        Juz juz = juzs[juz_number - 1];
        start_sura = juz.getSura();
        start_ayat = juz.getAyat();
        // The range ends at the first ayat of the next juz, or at 114:6 for juz 30.
        sura = juz_number < 30 ? juzs[juz_number].getSura() : 114;
        ayat = juz_number < 30 ? juzs[juz_number].getAyat() : 6;
        // index is quoted because it is an SQL keyword; the subqueries turn each sura:ayat pair
        // into its row index, so one query can span several suras.
        Cursor cursor = database.rawQuery("Select * from " + arabicTable + " where \"index\" >= (Select \"index\" from " + arabicTable +
                        " where suraNumber = ? and ayatNumber = ?) AND \"index\" <= (Select \"index\" from " + arabicTable +
                        " where suraNumber = ? and ayatNumber = ?)", new String[]{String.valueOf(start_sura), String.valueOf(start_ayat), String.valueOf(sura),
                        String.valueOf(ayat)}
        );
        try {
            while (cursor.moveToNext()) {
                int suraNum = cursor.getInt(1);
                int ayat_num = cursor.getInt(2);
                String arabic = cursor.getString(3);
                ayats.add(new Ayat(suraNum, ayat_num, arabic));
            }
        } finally {
            cursor.close();
        }
        // Walks the same index range in the transliteration table, pairing rows with the list by
        // position before the trailing entry is dropped.
        int t_ind = 0;
        Cursor cursor_t = database.rawQuery("Select * from " + transliterationTable + " where \"index\" >= (Select \"index\" from " + transliterationTable +
                        " where suraNumber = ? and ayatNumber = ?) AND \"index\" <= (Select \"index\" from " + transliterationTable +
                        " where suraNumber = ? and ayatNumber = ?)", new String[]{String.valueOf(start_sura), String.valueOf(start_ayat), String.valueOf(sura),
                        String.valueOf(ayat)}
        );
        try {
            while (cursor_t.moveToNext()) {
                int suraNum = cursor_t.getInt(1);
                int ayat_num = cursor_t.getInt(2);
                String note = cursor_t.getString(3);
                Ayat a = ayats.get(t_ind);
                if (a.getSura() == suraNum && a.getAyat() == ayat_num) {
                    a.setNote(note);
                }
                ++t_ind;
            }
        } finally {
            cursor_t.close();
        }

        // the range end is the first ayat of the next juz, which is not part of this one
        if (juz_number != 30) {
            ayats.remove(ayats.size() - 1);
        }
        return ayats.toArray(new Ayat[ayats.size()]);
    }

    /**
     * Mirrors getJuzAyats over the 60 hizb_info rows: a hizb runs from its start to the next
     * hizb's start, or to 114:6 for hizb 60, which then loses its last entry.
     */
    public Ayat[] getHizbAyats(int hizb_number) {
        ArrayList<Ayat> ayats = new ArrayList<>(100);
        int start_sura;
        int start_ayat;
        int sura;
        int ayat;
        Hizb[] hizbs = getHizbInfos();
        Hizb hizb = hizbs[hizb_number - 1];
        start_sura = hizb.getSura();
        start_ayat = hizb.getAyat();
        sura = hizb_number < 60 ? hizbs[hizb_number].getSura() : 114;
        ayat = hizb_number < 60 ? hizbs[hizb_number].getAyat() : 6;
        Cursor cursor = database.rawQuery("Select * from " + arabicTable + " where \"index\" >= (Select \"index\" from " + arabicTable +
                        " where suraNumber = ? and ayatNumber = ?) AND \"index\" <= (Select \"index\" from " + arabicTable +
                        " where suraNumber = ? and ayatNumber = ?)", new String[]{String.valueOf(start_sura), String.valueOf(start_ayat), String.valueOf(sura),
                        String.valueOf(ayat)}
        );
        try {
            while (cursor.moveToNext()) {
                int suraNum = cursor.getInt(1);
                int ayat_num = cursor.getInt(2);
                String arabic = cursor.getString(3);
                ayats.add(new Ayat(suraNum, ayat_num, arabic));
            }
        } finally {
            cursor.close();
        }
        int t_ind = 0;
        Cursor cursor_t = database.rawQuery("Select * from " + transliterationTable + " where \"index\" >= (Select \"index\" from " + transliterationTable +
                        " where suraNumber = ? and ayatNumber = ?) AND \"index\" <= (Select \"index\" from " + transliterationTable +
                        " where suraNumber = ? and ayatNumber = ?)", new String[]{String.valueOf(start_sura), String.valueOf(start_ayat), String.valueOf(sura),
                        String.valueOf(ayat)}
        );
        try {
            while (cursor_t.moveToNext()) {
                int suraNum = cursor_t.getInt(1);
                int ayat_num = cursor_t.getInt(2);
                String note = cursor_t.getString(3);
                Ayat a = ayats.get(t_ind);
                if (a.getSura() == suraNum && a.getAyat() == ayat_num) {
                    a.setNote(note);
                }
                ++t_ind;
            }
        } finally {
            cursor_t.close();
        }

        // the range end is the first ayat of the next hizb, which is not part of this one
        if (hizb_number != 60) {
            ayats.remove(ayats.size() - 1);
        }
        return ayats.toArray(new Ayat[ayats.size()]);
    }

    public Ayat[] searchAyats(final String search_query, int table_type, boolean regardless_of_diacritics) {
        // Lowercased and trimmed before either path; table_type 0 searches Arabic text, 1
        // transliteration, and any other value the current translation.
        String search_query_s = search_query.toLowerCase().trim();
        if (!regardless_of_diacritics) {
            ArrayList<Ayat> ayats = new ArrayList<>(20);
            translationTable = QuranDataManager.getInstance(context).getTranslationKey();
            String t_name;
            switch (table_type) {
                case 0:
                    t_name = arabicTable;
                    break;
                case 1:
                    t_name = transliterationTable;
                    break;
                default:
                    t_name = translationTable;
                    break;
            }
            // The transliteration and translation tables are both searched on their translation
            // column.
            String c_name = table_type == 0 ? "arabicText" : "translation";
            for (int i = 1; i <= 114; ++i) {
                // One query per sura, 1 to 114, keeps results in sura order. The user's text goes
                // straight into the LIKE pattern, so % and _ in it act as wildcards, and COLLATE
                // NOCASE folds only ASCII letters.
                String query = "SELECT * FROM " + t_name + " WHERE suraNumber = " + i + " AND " + c_name + " like ? COLLATE NOCASE";
                Cursor cursor = database.rawQuery(query, new String[]{"%" + search_query_s + "%"});
                try {
                    while (cursor.moveToNext()) {
                        int ayat_num = cursor.getInt(2);
                        // Each hit is re-read to get its note and translation; only element 0 is
                        // kept, because this call also returns the rest of the sura.
                        Ayat[] a = getAyatsInRange(i, ayat_num, i, ayat_num);
                        if (a != null && a.length > 0) {
                            ayats.add(a[0]);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            return ayats.toArray(new Ayat[ayats.size()]);
        } else {
            return searchNormalizedAyats(search_query_s, table_type);
        }
    }

    /**
     * Scans every row of the chosen table in Java rather than filtering in SQL, one extra range
     * read per match; the query itself is only lowercased and trimmed, never normalized.
     */
    private Ayat[] searchNormalizedAyats(final String search_query, int table_type) {
        ArrayList<Ayat> ayats = new ArrayList<>(20);

        translationTable = QuranDataManager.getInstance(context).getTranslationKey();
        String t_name;
        switch (table_type) {
            case 0:
                t_name = arabicTable;
                break;
            case 1:
                t_name = transliterationTable;
                break;
            default:
                t_name = translationTable;
                break;
        }

        Cursor cursorTable = database.rawQuery("SELECT * FROM " + t_name, null);
        try {
            while (cursorTable.moveToNext()) {
                boolean matched = false;
                String originalText = cursorTable.getString(3);

                // match with diacritics removed
                String originalTextnoDiacritics = Normalizer.normalize(originalText, Normalizer.Form.NFD)
                        .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
                if (originalTextnoDiacritics.contains(search_query)) {
                    matched = true;
                } else if (table_type == 0) {
                    // if not already matched, and arabic table, match with all marks removed after compatibility decomposition
                    String textWithoutMarks = Normalizer.normalize(originalText, Normalizer.Form.NFKD)
                            .replaceAll("\\p{M}+", "");
                    if (textWithoutMarks.contains(search_query)) {
                        matched = true;
                    }
                }
                if (matched) {
                    int suraNum = cursorTable.getInt(1);
                    int ayatNum = cursorTable.getInt(2);
                    Ayat[] a = getAyatsInRange(suraNum, ayatNum, suraNum, ayatNum);
                    if (a != null && a.length > 0) {
                        ayats.add(a[0]);
                    }
                }
            }
        } finally {
            cursorTable.close();
        }
        return ayats.toArray(new Ayat[ayats.size()]);
    }

    private static String quoteIdentifier(String name) {
        // Wraps the name in double quotes and doubles any inner quote, so my"tbl becomes "my""tbl"
        // and is read as a single identifier.
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * For the range (2, 250, 4, 10): sura 2 gets ayat 250 and after, sura 3 all ayats, sura 4
     * ayats up to 10. The start test comes first, so a one-sura range never applies end_ayat.
     */
    private Cursor queryAyatRange(String table, int sura, int start_sura, int start_ayat, int end_sura, int end_ayat) {
        if (sura == start_sura) {
            return database.rawQuery("SELECT * FROM " + table + " WHERE suraNumber = ? AND ayatNumber >= ?", new String[]{String.valueOf(sura),
                    String.valueOf(start_ayat)});
        } else if (sura == end_sura) {
            return database.rawQuery("SELECT * FROM " + table + " WHERE suraNumber = ? AND ayatNumber <= ?", new String[]{String.valueOf(sura),
                    String.valueOf(end_ayat)});
        }
        return database.rawQuery("SELECT * FROM " + table + " WHERE suraNumber = ?", new String[]{String.valueOf(sura)});
    }


}
