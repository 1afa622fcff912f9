/*
 * Seek bar callback that stores the animation speed under "edgeAnimationSpeed" and then rebuilds
 * the preview animator's update listener directly, without calling refreshPreview.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments

import android.widget.SeekBar
import app.http.PreferenceStore
import com.applovin.exoplayer2.ui.m_2
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightingMainActivity

class EdgeLightEffectSpeedListener(private val fragment: EdgeLightEffectFragment) : (SeekBar, Int) -> Unit {
    override fun invoke(seekBar: SeekBar, progress: Int) {
        PreferenceStore(fragment.context)
            .putInt("edgeAnimationSpeed", progress)
        (fragment.activity as NotificationEdgeLightingMainActivity).binding?.let {
            it.edgePreview.let {
                // Removing all update listeners before adding one keeps exactly one listener
                // attached, however often the speed changes.
                it.animator.removeAllUpdateListeners()
                it.animator.addUpdateListener(m_2(it,2))
                it.refresh()
            }
        }
    }
}
