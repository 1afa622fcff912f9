/*
 * Handles a tap on one of the two animation-style buttons. It swaps the fragment's linear and
 * sweep flags, sets AppSettings.animationChanged to 1 and saves "animationStyle" as 0 for linear
 * or 1 for sweep. It then shows the fragment's progress dialog with a matching message, and after
 * 1500 ms hands the fragment to the linear or sweep dismiss action.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import android.view.View
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.runDelay
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import app.http.PreferenceStore
import kh.AppSettings
import edge.digitalclock.AnimationFragment

class AnimationStyleClickListener(
    val fragment: AnimationFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Mode 0 applies the linear animation, any other mode the sweep animation
        when (mode) {
            0 -> {
                // Tapping the style that is already selected does nothing: no flag, preference,
                // dialog or delayed action.
                if (!fragment.isLinearSelected) {
                    fragment.isLinearSelected = true
                    fragment.isSweepSelected = false
                    AppSettings.animationChanged = 1
                    PreferenceStore(fragment.context).putInt("animationStyle", 0)
                    val msg = fragment.getString(R.string.applying_linear_animation)
                    // If progressDialog is null, the flags and preference still change and the
                    // delayed action is still scheduled; only the dialog is skipped.
                    if (fragment.progressDialog != null) {
                        // The dialog is set non-cancelable before it is shown.
                        fragment.progressDialog!!.setCancelable(false)
                        fragment.progressDialog!!.setMessage(msg)
                        fragment.progressDialog!!.show()
                    }
                    fragment.runDelay(1500L, LinearAnimationDismissAction(fragment))
                }
            }
            else -> {
                // Every mode other than 0 lands in this branch, so mode 1, 2 or -1 all store style
                // 1.
                if (!fragment.isSweepSelected) {
                    fragment.isSweepSelected = true
                    fragment.isLinearSelected = false
                    AppSettings.animationChanged = 1
                    PreferenceStore(fragment.context).putInt("animationStyle", 1)
                    val msg = fragment.getString(R.string.applying_sweep_animation)
                    if (fragment.progressDialog != null) {
                        fragment.progressDialog!!.setCancelable(false)
                        fragment.progressDialog!!.setMessage(msg)
                        fragment.progressDialog!!.show()
                    }
                    fragment.runDelay(1500L, SweepAnimationDismissAction(fragment))
                }
            }
        }
    }
}
