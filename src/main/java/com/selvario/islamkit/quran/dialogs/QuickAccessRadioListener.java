/*
 * Rebuilds the quick-access dialog's seek bars through setupSeekBars() whenever the checked radio
 * button changes; the checked id itself is not read here.
 */
package com.selvario.islamkit.quran.dialogs;

import android.widget.RadioGroup;

class QuickAccessRadioListener implements RadioGroup.OnCheckedChangeListener {
    final QuickAccessDialog dialog;

    QuickAccessRadioListener(QuickAccessDialog quickAccessDialog) {
        dialog = quickAccessDialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        dialog.setupSeekBars();
    }
}
