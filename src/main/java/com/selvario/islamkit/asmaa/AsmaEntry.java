/*
 * Value object whose three texts are fixed at construction, while selected can change afterwards;
 * selected starts false because no constructor sets it.
 */
package com.selvario.islamkit.asmaa;

/**
 * One of the 99 names: the Arabic name, its translation and transcript. selected marks the
 * highlighted row. The 1-based number and the two further texts (left empty by the repository)
 * are read by nothing, so they are not kept.
 */
public class AsmaEntry {
    private String name;
    private String translation;
    private String transcript;
    private boolean selected;

    public AsmaEntry(int number, String name, String translation, String transcript, String description, String notes){
        this.name = name;
        this.translation = translation;
        this.transcript = transcript;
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

    /**
     * The only mutator; the texts have no setters.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
