package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock

import android.content.Context
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.constant.ToastHolder
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.dismissProgressDialog

/**
 * Ends an analog apply: marks the analog clock applied ("analog_clock" in its own file, as Home's
 * AOD switch clears it), hides the progress dialog and says so.
 */
class ApplyAnalogAction(private val fragment: AnalogClockFragment) : () -> Unit {
    override fun invoke() {
        val ctx = fragment.context ?: return
        ctx.getSharedPreferences("analog_clock", Context.MODE_PRIVATE).edit().putBoolean("analog_clock", true).apply()
        fragment.activity?.dismissProgressDialog()
        ToastHolder.show(ctx, R.string.aod_applied)
    }
}
