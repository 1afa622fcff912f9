// Stand-in for the shrunk build's merged animator listener filed under this package
// (kind 1: the edge-lighting preview's gradient rotation; kind 2: the notification edge light's;
// kind 3: the live wallpaper's).
package com.applovin.exoplayer2.ui

import android.animation.ValueAnimator
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightViewClass
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.RotatingGradientViewPreview
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.services_all.ClockWallpaperEngine

class m_2(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                val view = target as RotatingGradientViewPreview
                view.transformMatrix.setRotate(360f * animation.animatedFraction, view.width / 2f, view.height / 2f)
                view.invalidate()
            }
            2 -> {
                val view = target as NotificationEdgeLightViewClass
                view.rotationDegrees = 360f * animation.animatedFraction
                view.invalidate()
            }
            3 -> {
                val engine = target as ClockWallpaperEngine
                engine.matrix.setRotate(360f * animation.animatedFraction, engine.centerX, engine.centerY)
                engine.sweepGradient?.setLocalMatrix(engine.matrix)
            }
        }
    }
}
