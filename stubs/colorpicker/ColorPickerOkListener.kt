// Stand-in for the colour-picker library's OK button: hands the wheel's colour to the callback.
package colorpicker

import android.content.DialogInterface
import com.flask.colorpicker.builder.ColorPickerClickListener

class ColorPickerOkListener(
    private val builder: ColorPickerBuilder,
    private val callback: ColorPickerClickListener
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback.onClick(dialog, builder.colorWheel.selectedColor, builder.colorWheel.allColors)
    }
}
