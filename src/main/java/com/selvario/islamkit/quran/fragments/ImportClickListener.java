package com.selvario.islamkit.quran.fragments;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvario.islamkit.R;

/**
 * Opens the translation import dialog and wires the go-to-site, help and URL input callbacks
 */
class ImportClickListener implements View.OnClickListener {

    final TranslationsFragment fragment;

    ImportClickListener(TranslationsFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onClick(View v) {
        (new MaterialDialog.Builder(fragment.getActivity()))
                .a(R.string.translation_import)
                .b(R.string.translation_import_content)
                .d(R.string.go_to_tanzil_net)
                .c(new GoToTanzilCallback(this))
                .e(R.string.help)
                .b(new ImportHelpCallback(this))
                .f(17)
                .a("http://www.tanzil.net/trans", "",
                        new ImportUrlInputCallback(this))
                .c();
    }

}
