/*
 * Checks, under Robolectric, when a posted notification makes the listener service open the
 * lock-screen edge-light activity and when it does not. Each test first writes settings through
 * PreferenceStore, then feeds notifications in with post. post registers a notification on the
 * service's shadow and hands the matching active entry to onNotificationPosted. Started activities
 * are read back from the application's shadow one at a time, so each call to started uses up one
 * intent.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_light_service

import android.app.Notification
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.WindowManager
import app.http.PreferenceStore
import app.net.SingletonComponentImpl
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightViewClass
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.room_database.EdgeModelEntity
import components.ComponentProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationEdgeLightServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = PreferenceStore(app)
    /**
     * JUnit makes a new test instance for each test method, so each test gets a freshly created
     * service and shares no notifications with another.
     */
    private val service = Robolectric.buildService(NotificationEdgeLightService::class.java).create().get()

    private fun post(pkg: String) {
        // addActiveNotification returns the key of the new entry, and single then picks exactly
        // that entry out of the active list; it throws if none or more than one match.
        val key = shadowOf(service).addActiveNotification(pkg, 1, Notification())
        service.onNotificationPosted(service.activeNotifications.single { it.key == key })
    }

    /**
     * Returns null when nothing was started, which the tests read as "no edge light".
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun aNotificationLightsTheEdgesOverTheLockScreenForTheShowTime() {
        store.putBoolean("notificationEdgeShowAOD", true)
        // A show time of 3 is checked against the clock below: the activity is still open after
        // 2900 ms and finishing after 100 ms more, so it closes at 3000 ms.
        store.putInt("edgeShowTime", 3)
        store.putInt(NotificationEdgeLightViewClass.SINGLE_COLOR, Color.RED)
        store.putBoolean("notificationEdgeSingleColorSelected", true)
        post("com.chat")
        val intent = started()!!
        assertEquals(NotificationEdgeLightAOD::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val aod = Robolectric.buildActivity(NotificationEdgeLightAOD::class.java, intent).create().get()
        assertTrue(aod.window.attributes.flags and WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED != 0)
        val light = aod.findViewById<NotificationEdgeLightViewClass>(R.id.notifEdgeLight)
        // The light view is not attached to a real screen here, so it is measured and laid out at
        // 200 x 100 by hand before drawing.
        light.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        light.layout(0, 0, 200, 100)
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        light.draw(Canvas(bitmap))
        // The pixel at x=1 sits on the left edge and comes out red, while the centre (100, 50)
        // stays fully transparent, so only the rim is painted.
        assertEquals(Color.RED, bitmap.getPixel(1, 50))
        assertEquals(0, bitmap.getPixel(100, 50))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertFalse(aod.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(aod.isFinishing)
    }

    @Test
    fun onlyNotificationsThatQualifyLightTheEdges() {
        // With notificationEdgeShowAOD still unset, the notification starts nothing.
        post("com.chat")
        assertNull(started())
        store.putBoolean("notificationEdgeShowAOD", true)
        // Even with the light turned on, a notification from the app's own package is ignored.
        post(app.packageName)
        assertNull(started())
        // In single-app mode, a package qualifies only after it has been saved in the edge model
        // table.
        store.putBoolean("screenShowSingleApp", true)
        val dao = ((app as ComponentProvider).generatedComponent() as SingletonComponentImpl).appDatabaseProvider.get().edgeModelDao()
        runBlocking(Dispatchers.IO) { dao.insert(EdgeModelEntity("com.chosen", true)) }
        post("com.other")
        post("com.chosen")
        // The decision for the chosen package arrives asynchronously, so the test polls for up to
        // 5 s, with real sleeps and main-looper idles.
        val end = System.currentTimeMillis() + 5000
        var intent: Intent? = null
        while (intent == null && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
            intent = started()
        }
        assertEquals(NotificationEdgeLightAOD::class.java.name, intent!!.component!!.className)
        // After a further wait there is still no second start, which shows that com.other did not
        // qualify.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(started())
    }
}
