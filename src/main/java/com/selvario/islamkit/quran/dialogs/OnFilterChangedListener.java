package com.selvario.islamkit.quran.dialogs;

/**
 * Callback that receives the filter mode number, 1 to 3, picked in the filter dialog.
 */
public interface OnFilterChangedListener {
    void onFilterChanged(int filterMode);
}
