/*
 * Turns the checked radio button of the download-manager filter dialog into a filter mode number
 * and passes it to the dialog's listener.
 */
package com.selvario.islamkit.quran.dialogs;

import android.widget.RadioGroup;

import com.selvario.islamkit.R;

class DlManagerFilterRadioListener implements RadioGroup.OnCheckedChangeListener {
    final DlManagerFilterDialog dialog;

    DlManagerFilterRadioListener(DlManagerFilterDialog dlManagerFilterDialog) {
        dialog = dlManagerFilterDialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int optId) {
        // Any checked id other than radioButton2 or radioButton3 falls back to mode 1.
        int selected = 1;
        switch (optId) {
            case R.id.radioButton2:
                selected = 2;
                break;
            case R.id.radioButton3:
                selected = 3;
                break;
        }
        dialog.listener.onFilterChanged(selected);
    }
}
