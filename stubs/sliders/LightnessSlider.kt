// Stand-in for the colour-picker library's renamed lightness slider: a seek bar over the
// colour's brightness (0..255).
package sliders

import android.content.Context
import android.graphics.Color
import android.widget.SeekBar

class LightnessSlider(context: Context) : SeekBar(context) {
    init {
        max = 255
    }

    fun setColor(color: Int) {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        progress = (hsv[2] * 255).toInt()
    }

    /** A plain seek bar draws no border of its own. */
    @Suppress("UNUSED_PARAMETER")
    fun setShowBorder(show: Boolean) {
    }
}
