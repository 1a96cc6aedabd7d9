/*
 * Orders translations by language name, then by translator, putting a translation with no
 * translator after those that have one. For example, of two English entries, one by a named
 * translator and one with none, the named one sorts first.
 */
package com.selvario.islamkit.quran.fragments;

import com.selvario.islamkit.quran.pojo.Translation;

import java.util.Comparator;

class TranslationComparator implements Comparator {

    final TranslationsFragment fragment;

    TranslationComparator(TranslationsFragment owner) {
        this.fragment = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareTranslations((Translation) o1, (Translation) o2);
    }

    // by title, then by subtitle with missing subtitles last
    public int compareTranslations(Translation t1, Translation t2) {
        // String.compareTo is case-sensitive and compares character codes, so uppercase names sort
        // before lowercase ones.
        int result = t1.getLanguageName().compareTo(t2.getLanguageName());
        if(result == 0) {
            if(t1.getTranslator() == null && t2.getTranslator() == null) result = 0;
            else if(t1.getTranslator() == null) result = 1;
            else if(t2.getTranslator() == null) result = -1;
            else result = t1.getTranslator().compareTo(t2.getTranslator());
        }
        return result;
    }

}
