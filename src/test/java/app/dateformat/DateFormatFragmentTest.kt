/*
 * Checks that tapping the third date option saves its pattern and position and shows only that
 * option's selection mark. It also checks that a newly built date page and the analog clock page
 * both read the saved pattern back.
 */
package app.dateformat

import android.view.View
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.*
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogClockFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateFormatFragmentTest {
    @Test
    fun aPatternIsSavedRestoredAndShownByTheClocks() {
        val (_, fragment) = aodPage<DateFormatFragment>(3)
        fragment.binding!!.date3.performClick()
        assertEquals("dd MMM yyyy", store.getString("dateFormat"))
        // Positions are zero-based, so the third option is stored as 2.
        assertEquals(2, store.getInt("dateItem"))
        assertEquals(View.VISIBLE, fragment.binding!!.date3ClickSelect.visibility)
        assertEquals(View.GONE, fragment.binding!!.date1ClickSelect.visibility)

        // A new fragment restores the mark from the stored value, not from the earlier fragment.
        val (_, again) = aodPage<DateFormatFragment>(3)
        assertEquals(View.VISIBLE, again.binding!!.date3ClickSelect.visibility)
        assertEquals(View.GONE, again.binding!!.date1ClickSelect.visibility)
        val clock = aodPage<AnalogClockFragment>(1).second.binding!!.timeDay
        // The clock's date view uses the saved pattern in whichever hour mode is active.
        assertEquals("dd MMM yyyy", if (clock.is24HourModeEnabled) clock.format24Hour else clock.format12Hour)
    }
}
