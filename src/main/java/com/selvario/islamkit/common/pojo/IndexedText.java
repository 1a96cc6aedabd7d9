/*
 * Plain holder that pairs a text string with its integer index.
 */
package com.selvario.islamkit.common.pojo;

public class IndexedText {
    public int index;
    public String text;

    public IndexedText(int index, String text){
        this.index = index;
        this.text = text;
    }
}
