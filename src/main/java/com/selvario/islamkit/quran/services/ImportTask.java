package com.selvario.islamkit.quran.services;

import com.selvario.islamkit.quran.pojo.Translation;

/**
 * A progress event posted sticky by DatabaseImportService. percent is the download percentage for
 * the translation.
 */
public class ImportTask {
    final DatabaseImportService service;
    private Translation translation;
    private int percent;

    public ImportTask(DatabaseImportService service, Translation translation, int percent){
        this.service = service;
        this.translation = translation;
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }

    public Translation getTranslation() {
        return translation;
    }


}
