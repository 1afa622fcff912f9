package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.services_all

import android.graphics.BitmapFactory
import android.graphics.SweepGradient
import app.http.PreferenceStore
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The background wallpapers of the edge-lighting picker, by the saved "BgWallpaperPosition". */
private val WALLPAPERS = intArrayOf(
    R.drawable.wal_1_new, R.drawable.wal_2_new, R.drawable.wal_3_new, R.drawable.wal_4_new,
    R.drawable.wal_5_new, R.drawable.wal_6_new, R.drawable.wal_7_new, R.drawable.wal_8_new,
    R.drawable.bg1_new, R.drawable.bg2_new, R.drawable.bg3_new, R.drawable.bg4_new,
    R.drawable.bg5_new, R.drawable.bg6_new, R.drawable.bg7_new, R.drawable.bg8_new,
    R.drawable.bg9_new, R.drawable.bg10_new, R.drawable.bg11_new, R.drawable.bg12_new,
    R.drawable.bg13_new, R.drawable.bg14_new
)

/** The background under the border: the picked wallpaper while "edge_bg_wallpaper_enable" is on. */
fun loadBackground(options: BitmapFactory.Options, engine: ClockWallpaperEngine, service: ClockWallpaperService) {
    val settings = PreferenceStore(service)
    engine.hasBackground = settings.getBoolean("edge_bg_wallpaper_enable")
    if (engine.hasBackground) {
        val id = WALLPAPERS[settings.getInt("BgWallpaperPosition").coerceIn(0, WALLPAPERS.size - 1)]
        engine.background = BitmapFactory.decodeResource(service.resources, id, options)
    }
}

/** The border settings: notch shape ("edge_light_notch" 0..5), width ("borderSize"), inset ("allPosition"). */
fun loadBorderStyle(engine: ClockWallpaperEngine, service: ClockWallpaperService) {
    val settings = PreferenceStore(service)
    engine.clockStyle = settings.getInt("edge_light_notch")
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
 * "edge_digital_clock_position"), the rotation speed ("animationSpeed" 0..100: one turn in 4 s down
 * to 0.5 s, as the edge-lighting preview turns) and the gradient around the new centre.
 */
suspend fun loadSurfaceData(engine: ClockWallpaperEngine) {
    val settings = engine.config
    val showText = settings.getBoolean("edge_digital_clock_enable")
    val drawMode = settings.getInt("edge_digital_clock_position")
    val duration = 4000L - 35L * settings.getInt("animationSpeed").coerceIn(0, 100)
    withContext(Dispatchers.Main) {
        engine.showText = showText
        engine.drawMode = drawMode
        engine.animator.duration = duration
        computeSweepGradient(engine)
    }
}
