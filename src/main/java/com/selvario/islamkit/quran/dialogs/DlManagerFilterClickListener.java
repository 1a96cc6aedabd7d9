/*
 * Closes the download-manager filter dialog it was built with whenever the view it listens to is
 * clicked.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class DlManagerFilterClickListener implements View.OnClickListener {
    final DlManagerFilterDialog dialog;

    DlManagerFilterClickListener(DlManagerFilterDialog dlManagerFilterDialog) {
        dialog = dlManagerFilterDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
