/*
 * On click, first reports the quick-access dialog's selectedAyat to the dialog's listener, then
 * dismisses the dialog.
 */
package com.selvario.islamkit.quran.dialogs;

import android.view.View;

class QuickAccessApplyListener implements View.OnClickListener {
    final QuickAccessDialog dialog;

    QuickAccessApplyListener(QuickAccessDialog quickAccessDialog) {
        dialog = quickAccessDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.listener.onAyatSelected(dialog.selectedAyat);
        dialog.dismiss();
    }
}
