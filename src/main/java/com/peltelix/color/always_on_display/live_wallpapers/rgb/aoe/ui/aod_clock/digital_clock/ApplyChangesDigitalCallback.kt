package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock

import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.constant.ToastHolder
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.dismissProgressDialog

/** Ends a digital apply: hides the progress dialog and says the clock is applied. */
class ApplyChangesDigitalCallback(private val fragment: DigitalClockFragment) : () -> Unit {
    override fun invoke() {
        val ctx = fragment.context ?: return
        fragment.activity?.dismissProgressDialog()
        ToastHolder.show(ctx, R.string.aod_applied)
    }
}
