/*
 * Carries one import update posted on the EventBus: a name string, a percent computed once at
 * construction, and a failure flag that marks the other constructor's events.
 */
package com.selvario.islamkit.quran.database;

public class ImportProgressEvent {
    final QuranDatabase quranDatabase;
    private String filePath;
    private int totalAyats;
    private int index;
    private int progress;
    private boolean failed;

    public ImportProgressEvent(QuranDatabase database, String file, int totalAyats, int index) {
        this.quranDatabase = database;
        this.filePath = file;
        this.totalAyats = totalAyats;
        this.index = index;
        progress = calculatePercent();
        failed = false;
    }

    /**
     * Failure form: progress stays 0 because calculatePercent is not run here.
     */
    public ImportProgressEvent(QuranDatabase quranDatabase, String tableName, boolean failed) {
        this.quranDatabase = quranDatabase;
        this.filePath = tableName;
        this.failed = failed;
    }

    public int calculatePercent() {
        // Floored integer percent: index 3118 of 6236 gives 311800 / 6236 = 50; a totalAyats of 0
        // throws ArithmeticException.
        return (index*100) / totalAyats;
    }

    public int getProgress() {
        return progress;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isFailed() {
        return failed;
    }
}
