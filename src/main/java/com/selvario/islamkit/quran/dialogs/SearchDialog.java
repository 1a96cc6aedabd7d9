/*
 * Lets the user search the Quran text and shows the matching ayats inside the dialog. onCreateView
 * wires both the search icon and the keyboard's Go action to startSearch. It fills the spinner
 * with three modes (Arabic, transcription, translation, at indexes 0 to 2) and hides the progress
 * bar, count and result area. startSearch hands the term, the spinner index and the checkbox state
 * to a new SearchTask, which toggles those same views and fills the result container.
 */
package com.selvario.islamkit.quran.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.utils.QuranUtils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class SearchDialog extends DialogFragment
{
    /**
     * Read from the arguments set by newInstance; it stays 0 when there are none.
     */
    private int searchType;

    EditText searchEdit;
    NiceSpinner searchTypeSpinner;
    TextView foundText;
    CheckBox checkBox;

    private SearchTask searchTask;

    FrameLayout resultContainer;

    SmoothProgressBar progressBar;

    public SearchDialog()
    {

    }

    public static SearchDialog newInstance(int searchType)
    {
        SearchDialog dialog = new SearchDialog();
        // Set here, before the fragment is shown, because a DialogFragment's style must be fixed
        // before its dialog is created.
        dialog.setStyle(STYLE_NO_TITLE, 0);

        Bundle bundle = new Bundle();
        bundle.putInt("searchType", searchType);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            searchType = getArguments().getInt("searchType");
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.quran_search_dialog, container, false);

        searchEdit = (EditText) view.findViewById(R.id.editText);
        searchTypeSpinner = (NiceSpinner) view.findViewById(R.id.niceSpinner);
        ImageView searchImg = (ImageView) view.findViewById(R.id.searchImg);
        foundText = (TextView) view.findViewById(R.id.foundTxt);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);

        resultContainer = (FrameLayout) view.findViewById(R.id.container);
        progressBar = (SmoothProgressBar) view.findViewById(R.id.smoothProgress);
        progressBar.setVisibility(View.GONE);
        foundText.setVisibility(View.GONE);
        resultContainer.setVisibility(View.GONE);
        // Preset to a count of zero, so the text is valid before any search has run.
        foundText.setText(getString(R.string.search_found, 0));

        // Labels the keyboard's action key; SearchEditorActionListener reacts only to the Go
        // action.
        searchEdit.setImeActionLabel(getString(R.string.search), KeyEvent.KEYCODE_ENTER);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchImg.setOnClickListener(new SearchClickListener(this));

        List<String> dataset = new LinkedList<>(Arrays.asList(
                getString(R.string.search_arabic),
                getString(R.string.search_transcription),
                getString(R.string.search_translation)));

        searchTypeSpinner.attachDataSource(dataset);
        // Index 2 is the third entry, the translation mode, which is therefore the default search.
        searchTypeSpinner.setSelectedIndex(2);

        return view;
    }

    final void startSearch()
    {
        String searchTerm = searchEdit.getText().toString();

        // Blank input does nothing: "   " trims to length 0, so no task starts and any previous
        // results stay visible.
        if (searchTerm != null && searchTerm.trim().length() > 0)
        {
            // A fresh task is created each time because an AsyncTask can be executed only once.
            searchTask = new SearchTask(this);

            QuranUtils.logDebug("isChecked = " + checkBox.isChecked());
            // passed as a String[] so the task can cast its parameters back to String[]
            searchTask.execute(new String[]{searchTerm, String.valueOf(searchTypeSpinner.getSelectedIndex()), String.valueOf(checkBox.isChecked())});
        }
    }


    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }
}
