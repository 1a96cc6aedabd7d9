package com.selvario.islamkit.quran.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Reciter;
import com.selvario.islamkit.quran.pojo.Surah;

import java.io.File;

/**
 * Loads ayats into the memory
 */
class LoadAyatsTask extends AsyncTask<String, Integer, String> {
    /**
     * Loads every sura's ayat for the chosen reciter. The database is opened on the UI thread
     * before the work begins and is released through cancelReader, at the end or on a cancel.
     */
    final DownloadManagerFragment fragment;
    private com.selvario.islamkit.quran.database.QuranDatabase reader;
    /**
     * Holds the Reciter chosen when the task starts. Later spinner changes do not
     * affect a task already running.
     */
    private Reciter reciter;

    LoadAyatsTask(DownloadManagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        reader = new com.selvario.islamkit.quran.database.QuranDatabase(fragment.getActivity());
        reader.createDatabase();
        reader.openDatabase();

        reciter = fragment.reciters[fragment.reciterIndex];
        // The counter is reset before the background loop increments it, so each run starts from
        // zero.
        fragment.downloadedCount = 0;

        if (fragment.llContainer != null)
            fragment.llContainer.setVisibility(View.GONE);
    }

    @Override
    protected String doInBackground(String... params) {


        String dir = com.selvario.islamkit.quran.utils.QuranDataManager.getInstance(fragment.getActivity())
                .getAudioDirectory()
                + "/" +
                reciter.getFolder() + "/";

        // Listed once for the reciter's directory and reused for every sura instead of scanning
        // the directory 114 times.
        File[] files = new File(dir).listFiles();

        for (int i = 0; i < fragment.allSuras.length; i++) {

            Surah sura = fragment.allSuras[i];

            // Checked on every pass, so once cancelReader has run the remaining suras skip loading
            // but still report progress. cancelReader waits for a sura being loaded.
            synchronized (this) {
                if (reader != null) {
                    Ayat[] ayats = reader.getSuraAyats(sura.getNumber());
                    sura.setAyat(com.selvario.islamkit.quran.utils.QuranDataManager
                            .getInstance(fragment.getActivity())
                            .filterMissingAyats(files, ayats, reciter));
                }
            }

            // Scales the index so the last sura reports 100. With 114 suras, i=57 gives 5700/113 =
            // 50.
            int progress = i * 100 / (fragment.allSuras.length - 1);
            int suraIndex = sura.getNumber();
            int existingCount = sura.getAyat() == null ? 0 : sura.getAyat().length;

            // Counts suras whose ayat array came back null or empty.
            if (existingCount == 0) {
                fragment.downloadedCount++;
            }

            // Sends progress, sura number and ayat count in that order; onProgressUpdate reads
            // only the first.
            publishProgress(progress, suraIndex, existingCount);
        }

         return "done";
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

        if (fragment.recyclerview != null) {
            fragment.recyclerview.getAdapter().notifyDataSetChanged();
        }

        if (fragment.listener != null) {
            fragment.listener.onProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        cancelReader();

        if (fragment.listener != null)
            fragment.listener.onProgress(100);

        fragment.updateCountsText();

        if (fragment.llContainer != null)
            fragment.llContainer.setVisibility(View.VISIBLE);

        // Clears the fragment's reference to this task once it has finished.
        fragment.collectDataTask = null;
    }

    /**
     * Closes the database and drops the reference, which makes the background loop stop loading
     * further ayats.
     */
    public synchronized void cancelReader() {

        if (reader != null) {
            reader.close();
            reader = null;
        }

    }
}
