/*
 * Checks LockscreenService and the three AOD screens it opens. On each screen-off broadcast the
 * service reads setAOD2 and starts the matching screen, and it stops itself when the value is 0.
 * Each screen is then checked in three ways. Run through DelayedUiTask, it must bring its clock
 * back inside the display. It must restore its full-screen flags after the system clears them. It
 * must finish on a tap.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.aod

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.aod.handlers.DelayedUiTask
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogAODActivityMain
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.AodScreenActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.app
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock.DigitalAODMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.idle
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock.PictureAODMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.store
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LockscreenServiceTest {
    @Test
    fun screenOffShowsTheAppliedClockUntilTheAodIsOff() {
        // The service is created and started before any broadcast, so it is running when the
        // screen-off intents arrive.
        val service = Robolectric.buildService(LockscreenService::class.java).create().startCommand(0, 1).get()
        // The stored values 1, 2 and 3 map to the analog, picture and digital screens.
        for ((applied, screen) in listOf(1 to AnalogAODActivityMain::class, 2 to PictureAODMainActivity::class, 3 to DigitalAODMainActivity::class)) {
            store.putInt("setAOD2", applied)
            app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
            // The broadcast is handled on the main looper, so that work is run before the started
            // activity is read.
            idle()
            assertEquals(screen.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        // A value of 0 means no AOD: the next screen-off starts nothing and the service stops
        // itself.
        store.putInt("setAOD2", 0)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun aodScreensMoveTheClockStayFullScreenAndCloseOnATap() {
        // Each entry holds the activity class, the index DelayedUiTask takes for that screen, and
        // how to reach the view that holds its clock.
        val screens = listOf<Triple<Class<out AppCompatActivity>, Int, (AppCompatActivity) -> View>>(
            Triple(AnalogAODActivityMain::class.java, 0) { (it as AnalogAODActivityMain).binding!!.container },
            Triple(DigitalAODMainActivity::class.java, 1) { (it as DigitalAODMainActivity).binding!!.fragmentMain },
            Triple(PictureAODMainActivity::class.java, 2) { (it as PictureAODMainActivity).binding!!.clockLayout }
        )
        for ((cls, kind, clockOf) in screens) {
            val activity = Robolectric.buildActivity(cls).setup().get()
            idle()
            val clock = clockOf(activity)
            // The clock starts off screen so that the task has to move it back.
            clock.x = -50f
            clock.y = -50f
            // The task is run once directly instead of waiting for it to be scheduled.
            DelayedUiTask(activity, kind).run()
            idle(50)
            // Only the bounds of the new position are checked, not an exact spot.
            assertTrue(clock.x >= 0 && clock.y >= 0 && clock.x < activity.resources.displayMetrics.widthPixels)
            val root = activity.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) }
            // This simulates the system clearing the UI flags; the screen must set FULL_SCREEN
            // again.
            root.dispatchSystemUiVisibilityChanged(0)
            assertEquals(AodScreenActivity.FULL_SCREEN, root.systemUiVisibility)
            // A down and an up at the same point, 50 ms apart, make a tap.
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
            idle(250)
            // The class name labels the failure, so the failing screen is known.
            assertTrue(cls.simpleName, activity.isFinishing)
        }
    }
}
