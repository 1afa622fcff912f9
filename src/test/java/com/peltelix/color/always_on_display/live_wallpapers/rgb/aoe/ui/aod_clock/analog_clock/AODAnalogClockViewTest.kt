/*
 * Checks that AODAnalogClockView turns each of its four drawables to the angle for the current
 * time. Each part is a recording drawable that reads its rotation back from the canvas matrix
 * while the view draws it. The test draws into a bitmap, repeating the draw until the second has
 * not changed during it, and then compares the recorded angles with clock arithmetic.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.app
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.LocalTime
import kotlin.math.atan2

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AODAnalogClockViewTest {
    /** Records the rotation (degrees, 0..360) and the bounds the view draws it with. */
    private class Part : Drawable() {
        /**
         * -1 means the part was never drawn, because a drawn part always records a value from 0 up
         * to but not including 360.
         */
        var angle = -1f
        override fun draw(canvas: Canvas) {
            val m = FloatArray(9).also { @Suppress("DEPRECATION") canvas.matrix.getValues(it) }
            // m[3] holds the sine term and m[0] the cosine term, so atan2 gives the rotation. For
            // example, -90° becomes (-90 + 360) % 360 = 270.
            angle = ((Math.toDegrees(atan2(m[3].toDouble(), m[0].toDouble())) + 360) % 360).toFloat()
        }
        override fun setAlpha(alpha: Int) {}
        override fun setColorFilter(colorFilter: ColorFilter?) {}
        @Deprecated("") override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    @Test
    fun theHandsPointAtTheCurrentTime() {
        val face = Part(); val second = Part(); val minute = Part(); val hour = Part()
        val view = AODAnalogClockView(app, null).apply {
            setFace(face); setSecondHand(second); setMinuteHand(minute); setHourHand(hour)
            layout(0, 0, 200, 300)
        }
        var before: LocalTime
        // The loop repeats while the second changed between reading the time and finishing the
        // draw, so the expected angles use the same second the view drew.
        do {
            before = LocalTime.now()
            view.draw(Canvas(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888)))
        } while (LocalTime.now().second != before.second)
        assertEquals(0f, face.angle, 0.01f)
        assertEquals(before.second * 6f, second.angle, 0.01f)
        // The minute hand moves 6° per minute plus 0.1° per second, so 10:20:30 gives 120 + 3 =
        // 123°.
        assertEquals((before.minute * 6f + before.second / 10f) % 360, minute.angle, 0.01f)
        // The hour hand moves 30° per hour on a 12-hour dial plus 0.5° per minute, so 14:20 gives
        // 2·30 + 10 = 70°.
        assertEquals(((before.hour % 12) * 30f + before.minute / 2f) % 360, hour.angle, 0.01f)
        // In a 200×300 view the hand's bounds end at 200, the smaller side, not at the height.
        assertEquals(200, hour.bounds.bottom)
    }
}
