package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.services_all

import android.graphics.BitmapFactory
import android.graphics.SweepGradient
import app.http.PreferenceStore
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.RotatingGradientView
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments.WallpaperListProvider.Companion.wallpaperIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The background under the border: the picked wallpaper while "edge_bg_wallpaper_enable" is on. */
fun loadBackground(options: BitmapFactory.Options, engine: ClockWallpaperEngine, service: ClockWallpaperService) {
    val settings = PreferenceStore(service)
    engine.hasBackground = settings.getBoolean("edge_bg_wallpaper_enable")
    if (engine.hasBackground) {
        val id = wallpaperIds[settings.getInt("BgWallpaperPosition")]
        engine.background = BitmapFactory.decodeResource(service.resources, id, options)
    }
}

/** The border settings: notch shape ("edge_light_notch" 0..5), width ("borderSize"), inset ("allPosition"). */
fun loadBorderStyle(engine: ClockWallpaperEngine, service: ClockWallpaperService) {
    val settings = PreferenceStore(service)
    engine.notchShape = settings.getInt("edge_light_notch")
    engine.strokeIndex = settings.getInt("borderSize")
    engine.borderInset = settings.getFloat("allPosition")
}

/**
 * The sweep gradient of the saved colours around the surface centre, in both border paints;
 * the animator turns it through engine.matrix.
 */
fun computeSweepGradient(engine: ClockWallpaperEngine) {
    val gradient = SweepGradient(engine.centerX, engine.centerY, engine.gradientColors!!, engine.gradientPositions)
    gradient.setLocalMatrix(engine.matrix)
    engine.sweepGradient = gradient
    engine.strokePaint.shader = gradient
    engine.accentPaint.shader = gradient
}

/**
 * What follows the surface: the clock text ("edge_digital_clock_enable", layout
 * "edge_digital_clock_position"), the rotation speed ("animationSpeed", as the edge-lighting
 * preview turns) and the gradient around the new centre.
 */
suspend fun loadSurfaceData(engine: ClockWallpaperEngine) {
    val settings = engine.config
    val showText = settings.getBoolean("edge_digital_clock_enable")
    val drawMode = settings.getInt("edge_digital_clock_position")
    val duration = RotatingGradientView.rotationDuration(settings.getInt("animationSpeed"))
    withContext(Dispatchers.Main) {
        engine.showText = showText
        engine.drawMode = drawMode
        engine.animator.duration = duration
        computeSweepGradient(engine)
    }
}
