/*
 * Runs an ayat search off the main thread and shows the result in SearchDialog. onPreExecute shows
 * the progress bar and hides the old count and results. search opens QuranDatabase, queries it and
 * keeps the ayats in results. showResults then fills in the count and a SuraFragment built from
 * those ayats.
 */
package com.selvario.islamkit.quran.dialogs;

import android.os.AsyncTask;
import android.view.View;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.database.QuranDatabase;
import com.selvario.islamkit.quran.fragments.SuraFragment;
import com.selvario.islamkit.quran.pojo.Ayat;

class SearchTask extends AsyncTask
{
    final SearchDialog dialog;
    /**
     * Written in the background by search and read by showResults afterwards; AsyncTask orders the
     * two.
     */
    private Ayat[] results;

    SearchTask(SearchDialog dialog)
    {
        this.dialog = dialog;
    }


    @Override
    protected Object doInBackground(Object[] params)
    {
        return search((String[]) params);
    }

    @Override
    protected void onProgressUpdate(Object[] values)
    {
        handleProgress((Integer[]) values);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showResults((String) result);
    }

    @Override
    protected void onPreExecute()
    {
        dialog.foundText.setVisibility(View.GONE);
        dialog.resultContainer.setVisibility(View.GONE);
        dialog.progressBar.setVisibility(View.VISIBLE);
    }

    protected String search(String... params)
    {
        String text = params[0];

        QuranDatabase database = new QuranDatabase(dialog.getActivity());
        database.openDatabase();
        // params[2] is the checkbox state as "true" or "false"; params[1] is the spinner index, 0
        // to 2.
        boolean isChecked = params[2].equals("true");
        results = database.searchAyats(text, Integer.parseInt(params[1]), isChecked);

        database.close();

        // Only a completion marker; the ayats travel in the results field.
        return "done";
    }

    protected void handleProgress(Integer... values)
    {

    }

    protected void showResults(String result)
    {
        // Skips all UI work if the dialog was closed while the search ran, since its views and
        // child fragment manager are then unusable.
        if (dialog.isAdded())
        {
            dialog.foundText.setVisibility(View.VISIBLE);
            dialog.resultContainer.setVisibility(View.VISIBLE);
            dialog.progressBar.setVisibility(View.GONE);
            dialog.foundText.setText(dialog.getString(R.string.search_found, results.length));
            SuraFragment suraFragment = SuraFragment.newInstance(results, 0, true);
            // Replaces any earlier results fragment in the container. The search may end after the
            // screen's state was saved, when the app went to the background; the results are then
            // still shown on return, though not kept if the system restores the screen.
            dialog.getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, suraFragment)
                    .commitAllowingStateLoss();
        }
    }
}
