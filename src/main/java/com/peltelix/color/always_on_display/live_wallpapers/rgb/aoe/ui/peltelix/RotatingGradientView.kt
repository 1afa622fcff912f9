package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.http.PreferenceStore
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

/**
 * The edge-lighting screen's live preview: the chosen background wallpaper (when
 * "edge_bg_wallpaper_enable" is on, else black) under the RotatingGradientViewPreview outline,
 * whose gradient turns once per [rotationAnimator] cycle.
 */
class RotatingGradientView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val preview: RotatingGradientViewPreview
    private val settings = PreferenceStore(context)
    private var wallpaper: Bitmap? = null
    private var wallpaperId = 0

    init {
        setWillNotDraw(false)
        LayoutInflater.from(context).inflate(R.layout.rotating_gradient_view, this, true)
        preview = findViewById(R.id.edgeOutlinePreview)
        // Each rotation step redraws the background too, so a newly picked wallpaper shows at once.
        rotationAnimator.addUpdateListener { invalidate() }
        refresh()
    }

    val rotationAnimator: ValueAnimator
        get() = preview.gradientAnimator

    /** Redraws from the saved settings; the rotation speed is read here, the rest while drawing. */
    fun refresh() {
        rotationAnimator.duration = rotationDuration(settings.getInt("animationSpeed"))
        invalidate()
        preview.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.BLACK)
        if (!settings.getBoolean("edge_bg_wallpaper_enable")) return
        val id = preview.wallpaperResIds[settings.getInt("BgWallpaperPosition")]
        if (id != wallpaperId) {
            wallpaper = BitmapFactory.decodeResource(resources, id)
            wallpaperId = id
        }
        wallpaper?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), null) }
    }

    companion object {
        /** "animationSpeed" 0..100: one turn in 4 s at 0 down to 0.5 s at 100. */
        fun rotationDuration(speed: Int): Long = 4000L - 35L * speed
    }
}
