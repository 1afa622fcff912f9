/*
 * Drives the analog clock page of the AOD screen. Picking a face stores its index. The settings
 * dialog writes the date, battery and edge-light flags only when Save is pressed. Apply records
 * the face as the active AOD and starts LockscreenService when overlays may be drawn; when they
 * may not, Apply asks for that permission. Each test seeds the shared store, opens the page
 * through aodPage, and reads the results back from the store and the bindings.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock

import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.*
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.aod.LockscreenService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class AnalogClockFragmentTest {
    /**
     * Clicks the settings button and returns the latest dialog shown, which is the one that click
     * opened.
     */
    private fun settings(fragment: AnalogClockFragment) = fragment.binding!!.settingClock.performClick().let { ShadowDialog.getLatestDialog() }

    @Test
    fun aFaceItsSettingsAndApplyMakeItTheAod() {
        // The flag is seeded before the page opens, so the page starts with the battery percentage
        // shown.
        store.putBoolean("analog_battery", true)
        val (activity, fragment) = aodPage<AnalogClockFragment>(1)
        val b = fragment.binding!!
        assertSame(store.preferences, fragment.sharedPreferences)
        assertEquals(View.VISIBLE, b.batteryPercentage.visibility)
        assertEquals(View.INVISIBLE, b.timeDay.visibility)
        // The fourth face is stored as index 3 because the indices start at 0; its own selection
        // mark becomes visible.
        b.digitalFour.performClick()
        assertEquals(3, store.getInt("analog_clock_position"))
        assertEquals(View.VISIBLE, b.analog4ClickSelect.visibility)

        val dialog = settings(fragment)
        val date = dialog.findViewById<SwitchCompat>(R.id.dateSwitch)
        assertTrue(dialog.findViewById<SwitchCompat>(R.id.batterySwitch).isChecked)
        assertFalse(date.isChecked)
        // The switch is marked pressed before the click, as a real touch would leave it.
        date.isPressed = true
        date.performClick()
        dialog.findViewById<View>(R.id.saveButton).performClick()
        // Save writes every flag: the date just turned on, the battery left as seeded, and the
        // edge light, which stays false.
        assertTrue(store.getBoolean("analog_date"))
        assertTrue(store.getBoolean("analog_battery"))
        assertFalse(store.getBoolean("analog_edge_light"))
        assertEquals(View.VISIBLE, b.timeDay.visibility)

        idle(1100)
        // With the overlay permission granted Apply goes through; the second test leaves it off to
        // reach the permission dialog instead.
        ShadowSettings.setCanDrawOverlays(true)
        activity.binding!!.applyButton.performClick()
        // setAOD2 1 marks the analog clock as the applied AOD, and the chosen face index is copied
        // to the _active key.
        assertEquals(1, store.getInt("setAOD2"))
        assertEquals(3, store.getInt("analog_clock_position_active"))
        assertEquals(LockscreenService::class.java.name, startedService()!!.component!!.className)
    }

    @Test
    fun cancelKeepsTheSavedLookAndNoOverlayPermissionOpensItsScreen() {
        // The battery is seeded on so that the cancelled toggle below has something to undo.
        store.putBoolean("analog_battery", true)
        val (activity, fragment) = aodPage<AnalogClockFragment>(1)
        val dialog = settings(fragment)
        dialog.findViewById<SwitchCompat>(R.id.batterySwitch).apply { isPressed = true; performClick() }
        // Cancel drops the toggled battery switch, so both the stored flag and the shown
        // percentage stay as seeded.
        dialog.findViewById<View>(R.id.cancelButton).performClick()
        assertTrue(store.getBoolean("analog_battery"))
        assertEquals(View.VISIBLE, fragment.binding!!.batteryPercentage.visibility)

        // Without the overlay permission Apply leaves setAOD2 at 0 and shows a dialog. Its OK
        // button starts the system overlay screen for this package, waiting for a result.
        activity.binding!!.applyButton.performClick()
        assertEquals(0, store.getInt("setAOD2"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.action)
        assertEquals("package:" + app.packageName, intent.dataString)
    }
}
