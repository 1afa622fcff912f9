package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments

import android.widget.SeekBar
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.runDelay
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import app.http.PreferenceStore
import kh.AppSettings
import edge.digitalclock.AnimationFragment

/**
 * Speed slider listener: user moves are saved at once, rotation pauses while dragging, and the
 * change is applied 1200 ms after release.
 */
class AnimationSpeedListener(private val fragment: AnimationFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(slider: SeekBar, value: Int, fromUser: Boolean) {
        // Only user drags are saved; programmatic progress changes neither set the flag nor write
        // the preference.
        if (fromUser) {
            AppSettings.isRotationChanged = 1
            val store = PreferenceStore(fragment.context)
            store.putInt("animationSpeed", value) // Save updated speed immediately
        }
    }

    override fun onStartTrackingTouch(slider: SeekBar) {
        // Pause the rotation while the slider is being moved
        val activity = fragment.activity as EdgeLightingMainActivity
        // With no binding, the cancel is skipped and dragging continues normally.
        if (activity.binding != null) {
            activity.binding!!.rotatingGradientView.rotationAnimator.cancel()
        }
    }

    override fun onStopTrackingTouch(slider: SeekBar) {
        // Show loading indicator and apply the changes after user stops sliding
        val message = fragment.getString(R.string.applying_speed)
        // Without a dialog the delayed apply still runs, just with no loading message.
        if (fragment.progressDialog != null) {
            fragment.progressDialog!!.setCancelable(false)
            fragment.progressDialog!!.setMessage(message)
            fragment.progressDialog!!.show()
        }
        // Apply changes with slight delay
        fragment.runDelay(1200L, AnimationStopTrackingAction(fragment))
    }
}
