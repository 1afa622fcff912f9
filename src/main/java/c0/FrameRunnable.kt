package c0

import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.services_all.ClockWallpaperEngine

/**
 * The wallpaper's frame loop: draws one frame on the engine's surface, then posts itself again
 * while the engine is visible.
 */
class FrameRunnable(private val engine: ClockWallpaperEngine) : Runnable {
    override fun run() {
        val holder = engine.surfaceHolder
        // null while there is no surface yet.
        val canvas = holder.lockCanvas()
        if (canvas != null) {
            try {
                engine.drawFrame(canvas)
            } finally {
                holder.unlockCanvasAndPost(canvas)
            }
        }
        if (engine.isEngineVisible) {
            // One pending frame at a time, however often the engine posted this.
            engine.handler.removeCallbacks(this)
            engine.handler.postDelayed(this, FRAME_MS)
        }
    }

    companion object {
        /** About 60 frames a second. */
        const val FRAME_MS = 16L
    }
}
