/*
 * Closes the quick-access dialog on click without telling its listener, unlike the apply listener,
 * which reports the selection first.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class QuickAccessDismissListener implements View.OnClickListener {
    final QuickAccessDialog dialog;

    QuickAccessDismissListener(QuickAccessDialog quickAccessDialog) {
        dialog = quickAccessDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
