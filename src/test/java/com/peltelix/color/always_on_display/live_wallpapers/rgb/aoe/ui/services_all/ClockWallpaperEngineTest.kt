/*
 * Renders the live-wallpaper engine's frames into bitmaps and checks the notch border, its
 * colours, the clock text and the background. It also checks that frame scheduling follows
 * visibility, the surface and onDestroy. engine creates the engine through ClockWallpaperService
 * and reports a surface size. frame keeps drawing until a pixel condition holds or 5 s pass,
 * because the engine's loaders work on other threads.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.services_all

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import app.http.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClockWallpaperEngineTest {
    private val store = PreferenceStore(RuntimeEnvironment.getApplication())
    /**
     * Opaque ARGB colours that the border is expected to use.
     */
    private val green = 0xff00ff00.toInt()
    private val magenta = 0xffff00ff.toInt()

    private fun engine(w: Int = 1080, h: Int = 2400): ClockWallpaperEngine {
        val e = Robolectric.setupService(ClockWallpaperService::class.java).onCreateEngine() as ClockWallpaperEngine
        e.onSurfaceChanged(e.surfaceHolder, 0, w, h)
        return e
    }

    /** Draws frames on a 1080 x 2400 bitmap until [done] holds (the loaders run on other threads). */
    private fun frame(e: ClockWallpaperEngine, done: (Bitmap) -> Boolean): Bitmap {
        val b = Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888)
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(getMainLooper()).idle()
            e.drawFrame(Canvas(b))
        } while (!done(b) && System.currentTimeMillis() < end)
        return b
    }

    @Test
    fun drawsSavedNotchBorderInSavedColours() {
        store.putInt("edge_light_notch", 2)
        store.putInt("colorChoose", 1)
        store.putInt("borderSize", 10)
        store.putInt("borderSelected", 3)
        val e = engine(540, 1200)
        // The engine starts at 540 x 1200 and is then resized to 1080 x 2400, so drawing must
        // follow the latest surface size.
        e.onSurfaceChanged(e.surfaceHolder, 0, 1080, 2400)
        // (650, 75) near the top is expected green from the notch, the right edge at (1070, 1200)
        // magenta, and the centre black.
        var b = frame(e) { it.getPixel(650, 75) == green }
        assertEquals(green, b.getPixel(650, 75))
        assertEquals(magenta, b.getPixel(1070, 1200))
        assertEquals(0xff000000.toInt(), b.getPixel(540, 1000))

        // When the saved border style changes on a running engine, the right edge stays magenta
        // and the notch stays green.
        store.putInt("borderSelected", 0)
        b = frame(e) { it.getPixel(1070, 1200) == magenta }
        assertEquals(magenta, b.getPixel(1070, 1200))
        assertEquals(green, b.getPixel(650, 75))
    }

    @Test
    fun drawsClockTextWhenEdgeClockIsOn() {
        val e = engine()
        // Searches the block x 300..780, y 240..300 for pixels of exactly this colour.
        fun red(b: Bitmap) = (240..300).any { y -> (300..780).any { x -> b.getPixel(x, y) == 0xfff2163b.toInt() } }
        // The test first waits until the right edge is drawn, so the frame is complete, then
        // expects no clock text.
        assertFalse(red(frame(e) { it.getPixel(1077, 1200) != 0xff000000.toInt() }))

        store.putBoolean("edge_digital_clock_enable", true)
        store.putInt("edge_digital_clock_position", 0)
        // Reporting the surface again after the clock settings change is what makes the engine
        // draw the clock.
        e.onSurfaceChanged(e.surfaceHolder, 0, 1080, 2400)
        assertTrue(red(frame(e, ::red)))
    }

    @Test
    fun drawsSavedBackgroundAndTheBorderWithoutOne() {
        store.putBoolean("edge_bg_wallpaper_enable", true)
        val e = engine()
        // A match needs the loaded background to exist and the screen centre to equal that
        // bitmap's pixel at (8, 8).
        val bg = { b: Bitmap -> e.background != null && b.getPixel(540, 1200) == e.background!!.getPixel(8, 8) }
        assertTrue(bg(frame(e, bg)))

        // With the background cleared, the border is still drawn: the right edge at x=1077 comes
        // out blue.
        e.background = null
        val b = frame(e) { it.getPixel(1077, 1200) != 0xff000000.toInt() }
        assertEquals(0xff0000ff.toInt(), b.getPixel(1077, 1200))
    }

    @Test
    fun framesFollowVisibilityAndSurface() {
        val e = engine()
        // True while a frame callback is waiting on the engine's handler.
        val next = { e.handler.hasCallbacks(e.frameRunnable) }
        shadowOf(getMainLooper()).idle()
        assertTrue(next())
        e.onVisibilityChanged(false)
        assertFalse(next())
        // Running a frame by hand while the engine is hidden must not queue another one.
        e.frameRunnable.run()
        assertFalse(next())
        e.onVisibilityChanged(true)
        assertTrue(next())
        e.onSurfaceDestroyed(e.surfaceHolder)
        assertFalse(next())

        val destroyed = engine()
        // The animator starts when the engine is created and must be stopped by onDestroy.
        assertTrue(destroyed.animator.isStarted)
        destroyed.onDestroy()
        assertFalse(destroyed.animator.isStarted)
    }
}
