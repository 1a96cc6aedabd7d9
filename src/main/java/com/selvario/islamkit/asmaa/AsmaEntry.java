package com.selvario.islamkit.asmaa;

/**
 * One of the 99 names: its 1-based number, the Arabic name, its translation and transcript, and
 * two further texts that the repository leaves empty. selected marks the highlighted row.
 */
public class AsmaEntry {
    private int number;
    private String name;
    private String translation;
    private String transcript;
    private String description;
    private String notes;
    private boolean selected;

    public AsmaEntry(int number, String name, String translation, String transcript, String description, String notes){
        this.number = number;
        this.name = name;
        this.translation = translation;
        this.transcript = transcript;
        this.description = description;
        this.notes = notes;
    }

    public String getName() {
        return name;
    }

    public String getTranslation() {
        return translation;
    }

    public String getTranscript() {
        return transcript;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
