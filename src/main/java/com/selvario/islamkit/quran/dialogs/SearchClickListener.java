/*
 * Starts a search when the search icon is clicked; startSearch ignores blank input.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class SearchClickListener implements View.OnClickListener
{
    final SearchDialog dialog;

    SearchClickListener(SearchDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.startSearch();
    }
}
