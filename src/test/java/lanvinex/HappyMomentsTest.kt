/*
 * Checks two things under Robolectric. Registering an event through HappyMoments adds it to the
 * shared analytics event list. Notifying a home activity shows the fragment tagged rate_dialog
 * after a delay on the main looper.
 */
package lanvinex

import analytics.AnalyticsEvent
import android.os.Looper
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.main_activities.HomeActivity
import com.zipoapps.premiumhelper.PremiumHelper
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HappyMomentsTest {
    @Test
    fun eventReachesAnalyticsAndTheHappyMomentComesAfter500ms() {
        val event = AnalyticsEvent("happy_test")
        HappyMoments.registerListener(event)
        assertTrue(event in PremiumHelper.getInstance().analytics.events)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HappyMoments.notifyLanviNex(home)
        val looper = shadowOf(Looper.getMainLooper())
        // At 499 ms the dialog is still absent, and one more millisecond brings it, which pins the
        // delay at exactly 500 ms.
        looper.idleFor(Duration.ofMillis(499))
        assertNull(home.supportFragmentManager.findFragmentByTag("rate_dialog"))
        looper.idleFor(Duration.ofMillis(1))
        assertNotNull(home.supportFragmentManager.findFragmentByTag("rate_dialog"))
    }
}
