package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity
import edge.digitalclock.AnimationFragment

internal class AnimationDismissActionB(val typed: AnimationFragment) : () -> Unit {
    override fun invoke() {
        // Closes the dialog only if it is showing; the cast throws unless the host is
        // EdgeLightingMainActivity.
        typed.progressDialog?.let { if (it.isShowing) it.dismiss() }
        (typed.activity as EdgeLightingMainActivity).refresh()
    }
}
