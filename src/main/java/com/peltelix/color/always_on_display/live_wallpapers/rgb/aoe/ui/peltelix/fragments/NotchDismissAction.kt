/*
 * Closes the notch fragment's progress dialog and then tells the host activity to refresh.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity

internal class NotchDismissAction(val fragment: NotchFragment) : () -> Unit {
    override fun invoke() {
        // The dialog is dismissed only when it exists and is showing. The refresh runs either way,
        // and the cast requires the fragment's activity to be an EdgeLightingMainActivity.
        if (fragment.progressDialog != null && fragment.progressDialog!!.isShowing) {
            fragment.progressDialog!!.dismiss()
        }
        (fragment.activity as EdgeLightingMainActivity).refresh()
    }
}
