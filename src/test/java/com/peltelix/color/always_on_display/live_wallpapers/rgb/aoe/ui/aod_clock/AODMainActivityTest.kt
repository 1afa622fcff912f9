/*
 * Checks that the AOD screen's pager, tabs, bottom buttons and clock flags move together. Page 3
 * writes the default date format and hides the secondary button under a skip background. Page 2
 * removes the analog and digital clock flags and shows the secondary button. Back steps to page 0
 * before it finishes the activity.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock

import android.view.View
import app.dateformat.DateFormatFragment
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock.DigitalClockPreview
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AODMainActivityTest {
    @Test
    fun pagesTabsFlagsAndButtonsStayInStep() {
        val (activity, _) = aodPage<DateFormatFragment>(3)
        val b = activity.binding!!
        // Opening page 3 stores the default pattern dd MMMM yyyy.
        assertEquals("dd MMMM yyyy", store.getString("dateFormat"))
        assertEquals(3, b.tabLayout.selectedTabPosition)
        assertEquals(View.GONE, b.secondaryButton.visibility)
        assertEquals(R.drawable.rect_back_skip, shadowOf(b.applyButton.background).createdFromResId)

        // Both flags are written first, so their removal on reaching page 2 can be seen.
        app.getSharedPreferences("analog_clock", 0).edit().putBoolean("analog_clock", true).commit()
        app.getSharedPreferences("digital_clock", 0).edit().putBoolean("digital_clock", true).commit()
        b.tabLayout.getTabAt(2)!!.select()
        idle()
        assertEquals(2, b.viewPager.currentItem)
        assertEquals(View.VISIBLE, b.secondaryButton.visibility)
        assertEquals(R.drawable.rect_back_apply, shadowOf(b.applyButton.background).createdFromResId)
        assertFalse(app.getSharedPreferences("analog_clock", 0).contains("analog_clock"))
        assertFalse(app.getSharedPreferences("digital_clock", 0).contains("digital_clock"))

        // Back from page 2 returns to page 0 instead of finishing; only the back press on page 0
        // finishes.
        activity.onBackPressed()
        idle()
        assertEquals(0, b.viewPager.currentItem)
        assertFalse(activity.isFinishing)
        // On page 0 the secondary button opens the digital clock preview.
        b.secondaryButton.performClick()
        assertEquals(DigitalClockPreview::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
