package c5

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.http.PreferenceStore
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.services_all.ClockWallpaperEngine
import androidx.core.content.ContextCompat

/** The wallpaper clock's battery level, and the edge-light colours saved on the Colors screen. */
object BatteryMonitor {
    /** Battery charge in percent, from the last ACTION_BATTERY_CHANGED. */
    var level = 0

    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = update(intent)
    }

    private fun update(intent: Intent) {
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 /
            intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
    }

    /** Takes the current level from the sticky battery broadcast, before the receiver hears it. */
    fun attach(engine: ClockWallpaperEngine) {
        engine.service.applicationContext
            .registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let { update(it) }
    }

    /**
     * Sets the engine's gradient to the saved colours, as the edge-lighting preview shows them:
     * with "singleColor" on, colour "singleColorSelected" (0..11) between two blacks; else the
     * two-colour gradient "colorChoose" (0..11) as second, first, first, second.
     */
    fun applyDayColors(engine: ClockWallpaperEngine, context: Context) {
        val settings = PreferenceStore(context)
        fun color(id: Int) = ContextCompat.getColor(context, id)
        val colors = if (settings.getBoolean("singleColor")) {
            val c = color(SINGLE_COLORS[settings.getInt("singleColorSelected")])
            val black = color(R.color.black)
            intArrayOf(black, c, c, c, black)
        } else {
            val i = 2 * settings.getInt("colorChoose")
            val first = color(GRADIENT_COLORS[i])
            val second = color(GRADIENT_COLORS[i + 1])
            intArrayOf(second, first, first, second)
        }
        engine.gradientColors = colors
        engine.colorCount = colors.size
    }

    /** The saved colours have no night variant: the same as by day. */
    fun applyNightColors(engine: ClockWallpaperEngine, context: Context) = applyDayColors(engine, context)

    private val SINGLE_COLORS = intArrayOf(
        R.color.singleColor1_1, R.color.singleColor2_1, R.color.singleColor3_1, R.color.singleColor4_1,
        R.color.singleColor5_1, R.color.singleColor6_1, R.color.singleColor7_1, R.color.singleColor8_1,
        R.color.singleColor9_1, R.color.singleColor10_1, R.color.singleColor11_1, R.color.white
    )

    /** First and second colour of each of the 12 gradients. */
    private val GRADIENT_COLORS = intArrayOf(
        R.color.color1_1, R.color.color1_2, R.color.color2_1, R.color.color2_2,
        R.color.color3_1, R.color.color3_2, R.color.color4_1, R.color.color4_2,
        R.color.color5_1, R.color.color5_2, R.color.color6_1, R.color.color6_2,
        R.color.color7_1, R.color.color7_2, R.color.color8_1, R.color.color8_2,
        R.color.color9_1, R.color.color9_2, R.color.color10_1_new, R.color.color10_2_new,
        R.color.color11_1_new, R.color.color11_2_new, R.color.color12_1_new, R.color.color12_2_new
    )
}
