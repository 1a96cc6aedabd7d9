/*
 * Callbacks for actions on ayat rows; a sura selection is passed as a Bookmark rather than an
 * Ayat.
 */
package com.selvario.islamkit.quran.fragments;

import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Bookmark;

public interface AyatListener {
    public void onAyatSelected(Ayat ayat);
    public void onSuraSelected(Bookmark sura);
    public void onAyatRepeat(Ayat ayat);
    public void onAyatBookmark(Ayat ayat);
}
