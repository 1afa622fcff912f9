// Stand-in for the colour-picker library's renamed lightness slider: a seek bar over the
// colour's brightness (0..255).
package sliders

import android.content.Context
import android.graphics.Color
import android.widget.SeekBar

class LightnessSlider(context: Context) : SeekBar(context) {
    private var showBorder = false

    init {
        max = 255
    }

    fun setColor(color: Int) {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        progress = (hsv[2] * 255).toInt()
    }

    fun setShowBorder(show: Boolean) {
        showBorder = show
        invalidate()
    }
}
