/*
 * Starts a search when the keyboard's Go action fires in the search field.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    final SearchDialog dialog;

    SearchEditorActionListener(SearchDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean handled = false;
        // Returns true only for Go, telling the editor the action was consumed; other actions
        // return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_GO)
        {
            dialog.startSearch();
            handled = true;
        }
        return handled;
    }
}
