package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock

import android.widget.Toast
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.constant.ToastHolder
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.dismissProgressDialog

/** Ends an apply from the digital preview: hides the progress dialog and says the clock is applied. */
class DigitalClockPreviewCallback(private val activity: DigitalClockPreview) : () -> Unit {
    override fun invoke() {
        activity.dismissProgressDialog()
        ToastHolder.toast?.cancel()
        ToastHolder.toast = Toast.makeText(activity, R.string.aod_applied, Toast.LENGTH_SHORT).also { it.show() }
    }
}
