/*
 * Dismisses the fragment's progress dialog if it is showing, refreshes the host activity, then
 * starts its gradient rotation animator; the casts throw unless the fragment is attached to an
 * EdgeLightingMainActivity.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity
import edge.digitalclock.AnimationFragment

internal class AnimationStopTrackingAction(val fragment: AnimationFragment) : () -> Unit {
    override fun invoke() {
        fragment.progressDialog?.let { if (it.isShowing) it.dismiss() }
        (fragment.activity as EdgeLightingMainActivity).refresh()
        (fragment.activity as EdgeLightingMainActivity).binding?.rotatingGradientView?.rotationAnimator?.start()
    }
}
