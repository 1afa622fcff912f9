package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** Colour lookups of the screens and drawing code. */
object ContextColorHelper {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
