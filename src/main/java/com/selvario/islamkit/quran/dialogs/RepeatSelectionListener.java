package com.selvario.islamkit.quran.dialogs;

import com.selvario.islamkit.quran.pojo.Ayat;

/**
 * Receives the repeat choice: the ayats array, zero-based start and finish indexes into it, and
 * the repeat count.
 */
public interface RepeatSelectionListener
{
    void onRepeatSelected(Ayat[] ayats, int start, int finish, int repeat);
}
