// Stand-in for the colour picker's OnColorSelectedListener (com.github.QuadFlask:colorpicker 0.0.10, not served).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
