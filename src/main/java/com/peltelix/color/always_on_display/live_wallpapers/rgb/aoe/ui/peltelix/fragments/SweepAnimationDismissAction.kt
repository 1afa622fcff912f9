/*
 * Closes any showing progress dialog and refreshes the host activity, starting no animation; a
 * host other than EdgeLightingMainActivity makes the cast throw.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity
import edge.digitalclock.AnimationFragment

internal class SweepAnimationDismissAction(val fragment: AnimationFragment) : () -> Unit {
    override fun invoke() {
        fragment.progressDialog?.let { if (it.isShowing) it.dismiss() }
        (fragment.activity as EdgeLightingMainActivity).refresh()
    }
}
