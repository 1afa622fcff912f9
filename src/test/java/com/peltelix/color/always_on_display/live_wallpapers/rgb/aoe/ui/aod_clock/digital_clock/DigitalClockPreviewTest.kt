/*
 * Checks DigitalClockPreview. It shows the face stored in digital_clock_position and lets the user
 * drag the clock by touch, refusing a move that would take it off screen. Its Apply button makes
 * that face the AOD and sets the digital_clock flag in its own preferences file, and Back finishes
 * the preview.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock

import android.view.MotionEvent
import android.view.View
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.*
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.aod.LockscreenService
import digitalclock.FifthDigitalClockFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class DigitalClockPreviewTest {
    /**
     * Builds a touch event with time 0, the given action and coordinates, and sends it straight to
     * the view.
     */
    private fun View.touch(action: Int, x: Float, y: Float) =
        dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    @Test
    fun theClockDragsWithinTheScreenAndApplyMakesItTheAod() {
        // Index 4 selects the fifth face.
        store.putInt("digital_clock_position", 4)
        val preview = Robolectric.buildActivity(DigitalClockPreview::class.java).setup().get()
        idle()
        assertTrue(preview.supportFragmentManager.findFragmentById(R.id.fragmentMain) is FifthDigitalClockFragment)
        val clock = preview.findViewById<View>(R.id.fragmentMain)
        val x = clock.x
        val y = clock.y
        clock.touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        // Moving the finger by (-10, +20) from the down point moves the clock by the same amount.
        clock.touch(MotionEvent.ACTION_MOVE, 90f, 120f)
        assertEquals(x - 10, clock.x, 0.01f)
        assertEquals(y + 20, clock.y, 0.01f)
        // This x is chosen so the clock's left edge would land at (x-10)+(100-x-1-90) = -1, one
        // pixel off screen, and y 5000 is far below the screen. The whole move is refused and the
        // position stays.
        clock.touch(MotionEvent.ACTION_MOVE, 100f - x - 1, 5000f)
        assertEquals(x - 10, clock.x, 0.01f)
        assertEquals(y + 20, clock.y, 0.01f)

        ShadowSettings.setCanDrawOverlays(true)
        preview.findViewById<View>(R.id.applyBtn).performClick()
        // setAOD2 3 is the digital AOD, and the previewed face index 4 becomes the active one.
        assertEquals(3, store.getInt("setAOD2"))
        assertEquals(4, store.getInt("digital_clock_position_active"))
        assertEquals(LockscreenService::class.java.name, startedService()!!.component!!.className)
        // After 2100 ms the preview has written digital_clock as true in the digital_clock
        // preferences file.
        idle(2100)
        assertTrue(app.getSharedPreferences("digital_clock", 0).getBoolean("digital_clock", false))
        preview.findViewById<View>(R.id.backBtn).performClick()
        assertTrue(preview.isFinishing)
    }
}
