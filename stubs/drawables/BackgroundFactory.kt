// Stand-in for the helper SDK's button background maker (drawables.BackgroundFactory): a rounded
// button in the style's colour, greyed by its disabled colour when disabled.
package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.core.content.ContextCompat
import rate.ColorStyle

object BackgroundFactory {
    @JvmStatic
    fun createBackground(context: Context, style: ColorStyle, default: ColorStyle): Drawable {
        fun shape(colorRes: Int) = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, colorRes))
            cornerRadius = 8 * context.resources.displayMetrics.density
        }
        val disabled = style.disabledButtonColor ?: default.disabledButtonColor ?: style.buttonColor
        return StateListDrawable().apply {
            addState(intArrayOf(-android.R.attr.state_enabled), shape(disabled))
            addState(intArrayOf(), shape(style.buttonColor))
        }
    }
}
