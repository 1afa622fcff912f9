// Stand-in for the colour-picker library's OK callback: the picked colour and the wheel's colours.
package com.flask.colorpicker.builder

import android.content.DialogInterface

interface ColorPickerClickListener {
    fun onClick(dialog: DialogInterface?, selectedColor: Int, allColors: Array<Int?>)
}
