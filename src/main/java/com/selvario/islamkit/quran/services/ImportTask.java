package com.selvario.islamkit.quran.services;

import com.selvario.islamkit.quran.pojo.Translation;

/**
 * A progress event posted sticky by DatabaseImportService. index is the download percentage for
 * the translation.
 */
public class ImportTask {
    final DatabaseImportService service;
    private Translation translation;
    private int index;

    public ImportTask(DatabaseImportService service, Translation translation, int index){
        this.service = service;
        this.translation = translation;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Translation getTranslation() {
        return translation;
    }


}
