// Stand-in for the colour-picker library's wheel renderer: only which wheel it draws.
package com.flask.colorpicker.renderer

import com.flask.colorpicker.ColorPickerView

class ColorWheelRenderer(val type: ColorPickerView.WHEEL_TYPE)
