package com.selvario.islamkit.quran.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.quran.utils.QuranUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper class to maintain access to the Quran database.
 */
public class QuranDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Static, so all helper instances share it; each constructor call overwrites it. It must end
     * in a slash because databaseName is appended directly.
     */
    private static String databasePath = "";
    private static String databaseName = "TheNobleQuran1";
    private static int databaseVersion = 1;
    private final Context context;
    private SQLiteDatabase database;

    public QuranDatabaseHelper(Context context) {
        //The Android's default system path of your application database.
        super(context, databaseName, null, databaseVersion);
        // From API 17 the data directory comes from ApplicationInfo; older releases build the
        // usual path from the package name.
        if (Build.VERSION.SDK_INT >= 17) {
            databasePath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            databasePath = "/data/data/" + context.getPackageName() + "/databases/";
        }
        AppUtils.logDebug("DB_PATH = " + databasePath);
        this.context = context;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void copyDatabaseIfMissing() {
        boolean dbExist = databaseExists();
        AppUtils.logDebug("databaseExists = " + dbExist);
        // An existing file is never copied again, so a changed asset only reaches devices that
        // have no file under databaseName yet.
        if (!dbExist) {
            //By calling this method an empty database will be created into
            //the default system path of your application
            //so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();
            // The handle opened by getReadableDatabase must be released before the copy overwrites
            // the same file.
            this.close();
            try {
                copyDatabaseFromAssets();
                Log.e("Islam Kit", "createDatabase database created");
            } catch (IOException e) {
                // The empty or partly copied file is removed, so the next start copies again.
                new File(databasePath + databaseName).delete();
                // IOException is turned into an unchecked Error, so callers cannot catch it as an
                // IOException.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    //Check if the database exists to avoid re-copy the data
    private boolean databaseExists() {
        File database = new File(databasePath + databaseName);
        return database.exists();
    }

    /**
     * Copies your database from your local /assets-folder
     * to the just created empty database in the system folder,
     * from where it can be accessed and handled.
     * This is done by transfering byte stream.
     */
    private void copyDatabaseFromAssets() throws IOException {
        //Open your local database from the /assets folder as the input stream
        InputStream inputStream = context.getAssets().open(databaseName);

        //Path to the just created empty db
        String outFileName = databasePath + databaseName;
        Log.d("Islam Kit", "copy path = " + outFileName);
        //Open the empty db as the output stream
        OutputStream outputStream = new FileOutputStream(outFileName);

        //Transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        try {
            // Copies in 1 KB chunks until read returns -1 at the end of the asset.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
        } finally {
            //Close the streams, also when the copy fails
            outputStream.close();
            inputStream.close();
        }
    }

    public boolean openDatabase() {
        //Open the database
        String myPath = databasePath + databaseName;
        // Opens the copied file by path. NO_LOCALIZED_COLLATORS skips the locale setup, so a
        // prebuilt file without an android_metadata table still opens.
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        return database != null;
    }

    @Override
    public synchronized void close() {
        // This field is set only by openDatabase; the framework-managed handle is closed by
        // super.close().
        if (database != null) {
            database.close();
        }
        super.close();
    }

    /**
     * Left empty because the schema and data come from the copied asset file, not from SQL.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Only logs; no schema change is applied when the version changes.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        QuranUtils.logDebug("onUpgrade, old = " + oldVersion + " -- new = " + newVersion);
    }
}
