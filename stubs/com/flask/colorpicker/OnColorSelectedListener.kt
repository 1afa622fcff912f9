// Stand-in for the colour-picker library's colour-selected callback.
package com.flask.colorpicker

fun interface OnColorSelectedListener {
    fun onColorSelected(selectedColor: Int)
}
