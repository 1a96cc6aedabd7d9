/*
 * Holds the playlist dialog's widgets, so the range, speed and add listeners in this package read
 * and update the same controls.
 */
package com.selvario.islamkit.quran.fragments;

import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;

class PlaylistDialogViews  {
    Button addButton;
    Button closeButton;
    TextView startLabel, endLabel;
    RangeBar rangeBar;
    TextView speedLabel;
    SeekBar speedBar;
    Button saveButton, deleteButton, cancelButton;
}
