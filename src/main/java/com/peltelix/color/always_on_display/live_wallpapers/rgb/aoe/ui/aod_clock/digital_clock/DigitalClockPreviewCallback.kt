package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock

import android.content.Context
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.constant.ToastHolder
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.dismissProgressDialog

/**
 * Ends an apply from the digital preview: marks the digital clock applied ("digital_clock" in its
 * own file, as the AOD screen's apply does), hides the progress dialog and says so.
 */
class DigitalClockPreviewCallback(private val activity: DigitalClockPreview) : () -> Unit {
    override fun invoke() {
        activity.getSharedPreferences("digital_clock", Context.MODE_PRIVATE).edit().putBoolean("digital_clock", true).apply()
        activity.dismissProgressDialog()
        ToastHolder.show(activity, R.string.aod_applied)
    }
}
