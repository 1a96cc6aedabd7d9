/*
 * Opens the import dialog for a translation taken from a tanzil.net link. Its three actions each
 * go to a separate callback: the neutral button to GoToTanzilCallback, the help button to
 * ImportHelpCallback and the typed address to ImportUrlInputCallback. All three reach the fragment
 * through this listener's field.
 */
package com.selvario.islamkit.quran.fragments;

import android.text.InputType;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.R;

class ImportClickListener implements View.OnClickListener {

    final TranslationsFragment fragment;

    ImportClickListener(TranslationsFragment owner) {
        this.fragment = owner;
    }

    /**
     * The input shows the base tanzil address as a hint with an empty prefill, and its keyboard is
     * set up for URI entry.
     */
    @Override
    public void onClick(View v) {
        (new MaterialDialog.Builder(fragment.getActivity()))
                .title(R.string.translation_import)
                .content(R.string.translation_import_content)
                .neutralText(R.string.go_to_tanzil_net)
                .onNeutral(new GoToTanzilCallback(this))
                .negativeText(R.string.help)
                .onNegative(new ImportHelpCallback(this))
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI)
                .input("http://www.tanzil.net/trans", "",
                        new ImportUrlInputCallback(this))
                .show();
    }

}
