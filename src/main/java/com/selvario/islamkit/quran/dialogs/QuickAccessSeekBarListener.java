/*
 * Keeps the quick-access dialog's end label in step with a seek bar and then refreshes the shown
 * excerpt. The bar's progress is used as an index into the dialog's ayats array, so it must stay
 * below ayats.length.
 */
package com.selvario.islamkit.quran.dialogs;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class QuickAccessSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {
    final QuickAccessDialog dialog;

    QuickAccessSeekBarListener(QuickAccessDialog quickAccessDialog) {
        dialog = quickAccessDialog;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
        // rangeType 0 shows only the ayat number; any other value shows sura and ayat, e.g. "2 :
        // 255".
        if (dialog.rangeType == 0) {
            dialog.endTxt.setText("" + dialog.ayats[progress].getAyat());
        } else {
            dialog.endTxt.setText(dialog.ayats[progress].getSura() + " : " + dialog.ayats[progress].getAyat());
        }

        dialog.showSelectedExcerpt();
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }
}
