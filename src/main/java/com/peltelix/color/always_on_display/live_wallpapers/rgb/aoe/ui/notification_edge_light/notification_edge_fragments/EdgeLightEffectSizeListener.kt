/*
 * Seek bar callback that stores the progress under "allPositionEdgeNotification" and asks
 * NotificationEdgeLightingMainActivity to refresh the edge preview.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments

import android.widget.SeekBar
import app.http.PreferenceStore
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightingMainActivity

class EdgeLightEffectSizeListener(private val fragment: EdgeLightEffectFragment) : (SeekBar, Int) -> Unit {
    override fun invoke(seekBar: SeekBar, progress: Int) {
        PreferenceStore(fragment.context)
            .putInt("allPositionEdgeNotification", progress)
        (fragment.activity as NotificationEdgeLightingMainActivity).refreshPreview()
    }
}
