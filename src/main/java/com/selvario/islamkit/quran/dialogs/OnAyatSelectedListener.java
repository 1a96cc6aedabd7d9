/*
 * Callback through which the quick-access dialog hands back the chosen ayat.
 */
package com.selvario.islamkit.quran.dialogs;

import com.selvario.islamkit.quran.pojo.Ayat;

public interface OnAyatSelectedListener {
    void onAyatSelected(Ayat ayat);
}
