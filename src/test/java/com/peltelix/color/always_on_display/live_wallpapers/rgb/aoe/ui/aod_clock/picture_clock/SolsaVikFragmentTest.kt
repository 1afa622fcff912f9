/*
 * Runs the picture clock page from start to finish. Choosing a style card stores its index and
 * moves the mark. The settings dialog starts from the stored flags and writes them when Save is
 * pressed. Apply records setAOD2 2 and the active style and starts LockscreenService.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.*
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.aod.LockscreenService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class SolsaVikFragmentTest {
    @Test
    fun aStyleItsSettingsAndApplyMakeItTheAod() {
        store.putBoolean("picture_date", true)
        // Even with this _temp flag seeded true, picture_edge_light is still false after Save.
        store.putBoolean("picture_edge_light_temp", true)
        val (activity, fragment) = aodPage<SolsaVikFragment>(2)
        val b = fragment.binding!!
        // Cards and marks share indices, and the card index is stored unchanged.
        b.styleCards[4].performClick()
        assertEquals(4, store.getInt("picture_clock_position"))
        assertEquals(View.VISIBLE, b.styleMarks[4].visibility)
        assertEquals(View.GONE, b.styleMarks[0].visibility)

        b.settingClock.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<SwitchCompat>(R.id.dateSwitch).isChecked)
        // The switch is marked pressed and then clicked, as a touch would, which turns the battery
        // on.
        dialog.findViewById<SwitchCompat>(R.id.batterySwitch).apply { isPressed = true; performClick() }
        dialog.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(store.getBoolean("picture_battery"))
        assertTrue(store.getBoolean("picture_date"))
        assertFalse(store.getBoolean("picture_edge_light"))
        assertEquals(View.VISIBLE, b.batteryLayout.visibility)

        ShadowSettings.setCanDrawOverlays(true)
        activity.binding!!.applyButton.performClick()
        // setAOD2 2 marks the picture clock as the applied AOD.
        assertEquals(2, store.getInt("setAOD2"))
        assertEquals(4, store.getInt("picture_clock_position_active"))
        assertEquals(LockscreenService::class.java.name, startedService()!!.component!!.className)
    }
}
