/*
 * Exercises the digital clock page. A style button stores its index, swaps the face fragment
 * inside fragmentMain and moves the selection mark. Apply records setAOD2 3 and the active index,
 * starts LockscreenService, and toasts the result. The face takes its hour format from the system
 * 12/24 setting and its date pattern from the store. The settings dialog decides whether the date
 * and battery show, and saving rebuilds the face.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock

import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.*
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.aod.LockscreenService
import digitalclock.SecondDigitalClockFragment
import digitalclock.ThirdDigitalClockFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DigitalClockFragmentTest {
    @Test
    fun aStyleSwapsTheFaceAndApplyMakesItTheAod() {
        val (activity, fragment) = aodPage<DigitalClockFragment>(0)
        // The third style is index 2. Its face is swapped in through the child fragment manager,
        // so the looper is run forward before the new fragment is looked up.
        fragment.binding!!.digitalThree.performClick()
        idle(300)
        assertEquals(2, store.getInt("digital_clock_position"))
        assertTrue(fragment.childFragmentManager.findFragmentById(R.id.fragmentMain) is ThirdDigitalClockFragment)
        assertEquals(View.VISIBLE, fragment.binding!!.digital3ClickSelect.visibility)
        // Only the chosen style's mark is visible; the others are gone.
        assertEquals(View.GONE, fragment.binding!!.digital1ClickSelect.visibility)

        ShadowSettings.setCanDrawOverlays(true)
        activity.binding!!.applyButton.performClick()
        // setAOD2 3 marks the digital clock as the applied AOD.
        assertEquals(3, store.getInt("setAOD2"))
        assertEquals(2, store.getInt("digital_clock_position_active"))
        assertEquals(LockscreenService::class.java.name, startedService()!!.component!!.className)
        // The applied toast is checked after 2600 ms. A second Apply with nothing changed shows
        // the already-applied text instead.
        idle(2600)
        assertEquals(activity.getString(R.string.aod_applied), ShadowToast.getTextOfLatestToast())
        activity.binding!!.applyButton.performClick()
        assertEquals(activity.getString(R.string.aod_applied_already), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun facesShowTheTimeDateAndBatteryAsTheSettingsSay() {
        // The system is set to 24-hour time, so the face must use HH:mm for hours.
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
        // This stored pattern is the one the face's date view must use.
        store.putString("yyyy/M/dd")
        store.putBoolean("digital_battery", true)
        val (_, fragment) = aodPage<DigitalClockFragment>(0)
        fragment.binding!!.digitalTwo.performClick()
        idle(300)
        val face = (fragment.childFragmentManager.findFragmentById(R.id.fragmentMain) as SecondDigitalClockFragment).binding!!
        assertEquals("HH:mm", face.hours.format24Hour)
        assertEquals("yyyy/M/dd", face.timeDay.format24Hour)
        // The date stays hidden until digital_date is on, while the seeded battery flag already
        // shows the percentage.
        assertEquals(View.INVISIBLE, face.timeDay.visibility)
        assertEquals(View.VISIBLE, face.batteryPercentage.visibility)

        fragment.binding!!.settingClock.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<SwitchCompat>(R.id.batterySwitch).isChecked)
        // Turning the date on and saving makes the face show its date.
        dialog.findViewById<SwitchCompat>(R.id.dateSwitch).performClick()
        dialog.findViewById<View>(R.id.saveButton).performClick()
        idle(300)
        assertTrue(store.getBoolean("digital_date"))
        // The face is fetched again after Save, so the check reads whichever fragment fragmentMain
        // holds at that point.
        val shown = fragment.childFragmentManager.findFragmentById(R.id.fragmentMain) as SecondDigitalClockFragment
        assertEquals(View.VISIBLE, shown.binding!!.timeDay.visibility)
    }
}
