// Stand-in for the colour picker's ColorPickerClickListener (com.github.QuadFlask:colorpicker 0.0.10, not served).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
