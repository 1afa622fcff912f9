// Stand-in for the colour-picker library's renamed dialog builder: an AlertDialog builder whose
// view is the wheel above the sliders the caller adds.
package colorpicker

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import colorwheel.ColorWheelView
import sliders.AlphaSlider
import sliders.LightnessSlider

class ColorPickerBuilder(context: Context) {
    val alertBuilder = AlertDialog.Builder(context)
    val pickerContainer: ViewGroup = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val colorWheel = ColorWheelView(context)

    /** The wheel's colours; the first one is where it starts (white). */
    val initialColors: Array<Int?> = arrayOf(Color.WHITE, null, null, null, null)
    lateinit var lightnessSlider: LightnessSlider
    lateinit var alphaSlider: AlphaSlider

    init {
        pickerContainer.addView(
            colorWheel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        alertBuilder.setView(pickerContainer)
    }

    companion object {
        @JvmStatic
        fun getDimensionPx(context: Context, dimenRes: Int): Int =
            (context.resources.getDimension(dimenRes) + .5f).toInt()
    }
}
