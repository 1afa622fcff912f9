// Stand-in for the colour-picker library's renamed alpha slider: a seek bar over the colour's
// opacity (0..255).
package sliders

import android.content.Context
import android.graphics.Color
import android.widget.SeekBar

class AlphaSlider(context: Context) : SeekBar(context) {
    private var showBorder = false

    init {
        max = 255
    }

    fun setColor(color: Int) {
        progress = Color.alpha(color)
    }

    fun setShowBorder(show: Boolean) {
        showBorder = show
        invalidate()
    }
}
