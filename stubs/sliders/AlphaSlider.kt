// Stand-in for the colour-picker library's renamed alpha slider: a seek bar over the colour's
// opacity (0..255).
package sliders

import android.content.Context
import android.graphics.Color
import android.widget.SeekBar

class AlphaSlider(context: Context) : SeekBar(context) {
    init {
        max = 255
    }

    fun setColor(color: Int) {
        progress = Color.alpha(color)
    }

    /** A plain seek bar draws no border of its own. */
    @Suppress("UNUSED_PARAMETER")
    fun setShowBorder(show: Boolean) {
    }
}
