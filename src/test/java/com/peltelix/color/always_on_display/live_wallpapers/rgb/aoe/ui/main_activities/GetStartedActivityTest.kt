/*
 * Follows Get Started to HomeActivity: the button must start Home, and a Home built from that same
 * intent shows its edge light and AOD cards.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.main_activities

import android.os.Looper
import android.view.View
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GetStartedActivityTest {
    @Test
    fun getStartedOpensHome() {
        val getStarted = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        getStarted.findViewById<View>(R.id.getStartedButton).performClick()
        val started = shadowOf(getStarted).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)

        // Home is built from the intent Get Started sent, so any extras that intent carries reach
        // Home.
        val home = Robolectric.buildActivity(HomeActivity::class.java, started).setup().get()
        // Main-looper work posted during setup runs before the cards are checked for being shown.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.binding!!.edgeLight.isShown)
        assertTrue(home.binding!!.aodFrame.isShown)
    }
}
