/*
 * Seek bar callback that writes the show time under "edgeShowTime". For values of 2 or more, it
 * also updates the fragment's label and rebuilds the preview animation.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments

import android.util.Log
import android.widget.SeekBar
import app.http.PreferenceStore
import com.applovin.exoplayer2.ui.m_2
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightingMainActivity
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

/**
 * Saves the progress as "edgeShowTime" through SharedPreferences directly rather than
 * PreferenceStore.putInt.
 */
class EdgeLightEffectShowTimeListener(private val fragment: EdgeLightEffectFragment) : (SeekBar, Int) -> Unit {
    override fun invoke(seekBar: SeekBar, progress: Int) {
        Log.d("EdgeLightDebug", "setupSeekbars:$progress ")
        PreferenceStore(fragment.context)
            .preferences.edit().putInt("edgeShowTime",progress).apply()
        // Smaller values are still saved, but the label and the preview are left unchanged. For
        // example, progress 1 is stored while the label keeps its previous number.
        if (progress >= 2) {
            // The label reads the value back through PreferenceStore rather than using progress
            // directly.
            fragment.binding?.showTimeTxt?.text = fragment.getString(R.string.show_time_seconds,
                PreferenceStore(fragment.context).getInt("edgeShowTime") )
            (fragment.activity as NotificationEdgeLightingMainActivity).binding?.let {
                it.edgePreview.let {
                    // Clearing all update listeners first keeps repeated changes from stacking
                    // several listeners on the same animator.
                    it.animator.removeAllUpdateListeners()
                    it.animator.addUpdateListener(m_2(it, 2))
                    it.refresh()
                }
            }
        }
    }

}
