// Stand-in for the colour-picker library's wheel types (the library is not served here).
package com.flask.colorpicker

class ColorPickerView private constructor() {
    enum class WHEEL_TYPE { FLOWER, CIRCLE }
}
