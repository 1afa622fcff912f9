package dialog.listeners

import com.flask.colorpicker.OnColorSelectedListener

/** The colour picker's live selection: the colour counts only on OK, so nothing happens here. */
class ColorSelectedListener : OnColorSelectedListener {
    override fun onColorSelected(selectedColor: Int) {
    }
}
