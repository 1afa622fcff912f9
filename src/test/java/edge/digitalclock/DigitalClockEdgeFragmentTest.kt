/*
 * Drives the edge-lighting main activity under Robolectric to its sixth tab, the digital-clock
 * fragment. It checks that the clock switch and the six position options write to the shared
 * PreferenceStore, and that only the stored position's mark is visible. shown() maps each visible
 * mark back to its index in marks, so position 0 is the first mark.
 */
package edge.digitalclock

import android.os.Looper
import android.view.View
import app.http.PreferenceStore
import app.ui.adapters.FragmentListAdapter
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DigitalClockEdgeFragmentTest {
    private val prefs = PreferenceStore(RuntimeEnvironment.getApplication())
    private val marks = intArrayOf(R.id.digital_1_click_select, R.id.digital_2_click_select, R.id.digital_3_click_select,
        R.id.digital_4_click_select, R.id.digital_5_click_select, R.id.digital_6_click_select)

    private fun View.shown() = marks.filter { findViewById<View>(it).visibility == View.VISIBLE }.map { marks.indexOf(it) }

    @Test
    fun clockTabSwitchesTheEdgeClockAndPlacesIt() {
        val controller = Robolectric.buildActivity(EdgeLightingMainActivity::class.java).setup()
        val b = controller.get().binding!!
        b.tabLayout.getTabAt(5)!!.select()
        // Idling the main looper lets the tab change and fragment creation finish before the view
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val view = ((b.viewPager.adapter as FragmentListAdapter).fragments[5] as DigitalClockEdgeFragment).requireView()

        // While the clock is off, tapping an option neither stores its position (the value stays
        // 0) nor shows any mark.
        view.findViewById<View>(R.id.digital_three).performClick()
        assertEquals(0, prefs.getInt("edge_digital_clock_position"))
        assertEquals(emptyList<Int>(), view.shown())

        // Turning the switch on shows the mark for the stored position 0. The third option then
        // stores index 2 and moves the mark there.
        view.findViewById<View>(R.id.switchClockEdge).performClick()
        assertTrue(prefs.getBoolean("edge_digital_clock_enable"))
        assertEquals(listOf(0), view.shown())
        view.findViewById<View>(R.id.digital_three).performClick()
        assertEquals(2, prefs.getInt("edge_digital_clock_position"))
        assertEquals(listOf(2), view.shown())

        // A value written straight into prefs shows up only after pause and resume, so the
        // fragment rereads the position on resume.
        prefs.putInt("edge_digital_clock_position", 4)
        controller.pause().resume()
        assertEquals(listOf(4), view.shown())

        // The switch toggles, so a second click stores false.
        view.findViewById<View>(R.id.switchClockEdge).performClick()
        assertFalse(prefs.getBoolean("edge_digital_clock_enable"))
    }
}
