/*
 * Receives the translation chosen in the translations list.
 */
package com.selvario.islamkit.quran.fragments;

import com.selvario.islamkit.quran.pojo.Translation;

public interface TranslationListener {
    public void onTranslationSelected(Translation translation);
}
