/*
 * Robolectric tests that drive the home screen through its real activity: the drawer's gray
 * overlay, the drawer's link items, and three feature switches that are turned off through a
 * yes/no dialog. Each test builds a fresh, fully set-up activity with home(). Where the starting
 * switch state matters, the test seeds the preference store before building. It then reads back
 * preferences, started intents or stopped services. settle and answer hold the timing and press
 * steps those checks need, and WallpaperClearing shadows the wallpaper manager's clear so its
 * flags can be checked.
 */
package app.home.ui

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import app.http.PreferenceStore
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.aod.LockscreenService
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.main_activities.HomeActivity
import com.zipoapps.premiumhelper.PremiumHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import rate.RateBarDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeClickListenerTest {
    /**
     * store is written before home() runs, so the activity starts from those values; later reads
     * show what the activity changed.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val store = PreferenceStore(app)

    /**
     * setup() takes the activity through its full start, so its binding and dialogs exist when a
     * test reads them.
     */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** Lets the drawer finish its slide. */
    private fun settle(home: HomeActivity) {
        // Advancing the main looper by a second runs the drawer's posted animation steps.
        // computeScroll then carries the slide to its final position, and the last idle runs
        // whatever that step posted, such as the open or closed callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.binding!!.mDrawerLayout.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A user's press turns the switch off; the dialog asks, and is answered. */
    private fun answer(switch: CompoundButton, dialog: AlertDialog, yes: Boolean) {
        // The pressed flag is held only for the click, so the switch reads as pressed while its
        // change listener runs and as unpressed afterwards.
        switch.isPressed = true
        switch.performClick()
        switch.isPressed = false
        // The dialog must be showing right after the click and gone after either answer, so both
        // buttons dismiss it.
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(if (yes) R.id.yes_btn else R.id.no_btn)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun drawerOpensWithTheGrayOverlayThatFollowsIt() {
        val home = home()
        val b = home.binding!!
        // The overlay shows at once on the button tap, before the drawer has moved, and is still
        // shown once settle has left the drawer open.
        b.openDrawer.performClick()
        assertEquals(View.VISIBLE, b.mGrayView.visibility)
        settle(home)
        assertTrue(b.mDrawerLayout.isDrawerOpen(Gravity.START))
        assertEquals(View.VISIBLE, b.mGrayView.visibility)

        // Closing hides the overlay immediately, not only after the slide ends.
        b.mDrawerLayout.closeDrawers()
        assertEquals(View.GONE, b.mGrayView.visibility)
        settle(home)
        assertFalse(b.mDrawerLayout.isDrawerOpen(Gravity.START))
        assertEquals(View.GONE, b.mGrayView.visibility)
        b.mDrawerLayout.openDrawer(Gravity.START) // a swipe, not the menu button
        settle(home)
        // Opening without the button still shows the overlay, so it follows the drawer's state
        // rather than the button.
        assertEquals(View.VISIBLE, b.mGrayView.visibility)
    }

    @Test
    fun drawerItemsReachTheHelpersCallsWithTheConfiguredLinks() {
        val home = home()
        val nav = home.binding!!.navView
        // tap returns the intent started for that view; nextStartedActivity takes it off
        // Robolectric's queue, so each call sees only its own start.
        fun tap(view: View): Intent {
            view.performClick()
            return shadowOf(home).nextStartedActivity
        }
        val privacy = app.getString(R.string.ph_privacy_policy_link)
        assertEquals(privacy, tap(nav.privacyPolicyTv).dataString)
        // The consent item leads to the same privacy policy link as the privacy item.
        assertEquals(privacy, tap(nav.consentText).dataString)
        assertEquals(app.getString(R.string.ph_terms_link), tap(nav.termsText).dataString)
        // Share starts an intent that wraps another under EXTRA_INTENT; the wrapped text must end
        // with id= followed by this package name.
        val shared = tap(nav.shareAppTv).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + app.packageName))
        assertEquals("mailto:" + app.getString(R.string.ph_support_email), tap(nav.customerText).dataString)
        // With premium set, the support item switches to the VIP address; the finally block resets
        // premium because the helper instance is shared with later tests.
        PremiumHelper.getInstance().premium = true
        try {
            assertEquals("mailto:" + app.getString(R.string.ph_support_email_vip), tap(nav.customerText).dataString)
        } finally {
            PremiumHelper.getInstance().premium = false
        }
        nav.rateAppTv.performClick()
        // The rate dialog is found as a fragment, so the looper must idle before its transaction
        // lands and the rate_dialog tag can be found.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.supportFragmentManager.findFragmentByTag("rate_dialog") is RateBarDialog)
    }

    /** Robolectric's wallpaper service can't clear: this records the call. */
    @Implements(WallpaperManager::class)
    class WallpaperClearing {
        @Implementation
        fun clear(which: Int) {
            // Keeps the flags of the last clear call in the companion, where the test can read
            // them without a handle on the shadow instance.
            cleared = which
        }

        companion object {
            var cleared = 0
        }
    }

    @Test
    @Config(shadows = [WallpaperClearing::class])
    fun edgeWallpaperOffAsksThenKeepsOrClearsIt() {
        // Reset first so a value left by another test cannot satisfy the checks below.
        WallpaperClearing.cleared = 0
        // With setWallpaper true the edge switch starts checked, so the pressed click turns it off
        // and opens the dialog.
        store.putBoolean("setWallpaper", true)
        val home = home()
        val switch = home.binding!!.edgeSwitch
        // Answering no leaves the switch checked and clear uncalled, so cleared is still 0.
        answer(switch, home.edgeLightDialog!!, yes = false)
        assertTrue(switch.isChecked)
        assertEquals(0, WallpaperClearing.cleared)
        answer(switch, home.edgeLightDialog!!, yes = true)
        // Answering yes clears the home and lock wallpapers in one call with FLAG_SYSTEM or
        // FLAG_LOCK, then drops the preference and hides the switch.
        assertEquals(WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK, WallpaperClearing.cleared)
        assertFalse(store.getBoolean("setWallpaper"))
        assertEquals(View.GONE, switch.visibility)
    }

    @Test
    fun notificationEdgeOffAsksThenKeepsOrClearsBothFlags() {
        // Both notification flags start true; a yes must clear both, which the single assertFalse
        // over their or checks.
        store.putBoolean("notificationEdgeShowAOD", true)
        store.putBoolean("notificationEdgeShowActivity", true)
        val home = home()
        val switch = home.binding!!.edgeNotificationSwitch
        answer(switch, home.notificationDialog!!, yes = false)
        assertTrue(switch.isChecked)
        answer(switch, home.notificationDialog!!, yes = true)
        assertFalse(store.getBoolean("notificationEdgeShowAOD") || store.getBoolean("notificationEdgeShowActivity"))
        assertEquals(View.GONE, switch.visibility)
    }

    @Test
    fun aodOffAsksThenKeepsOrClearsTheClocksAndStopsTheService() {
        store.putInt("setAOD2", 3)
        // Each clock flag lives in a preferences file named the same as its key.
        val clocks = listOf("digital_clock", "analog_clock", "picture_clock").map { app.getSharedPreferences(it, Context.MODE_PRIVATE) to it }
        clocks.forEach { (prefs, key) -> prefs.edit().putBoolean(key, true).commit() }
        val home = home()
        val switch = home.binding!!.aodSwitch
        answer(switch, home.aodDialog!!, yes = false)
        assertTrue(switch.isChecked)
        answer(switch, home.aodDialog!!, yes = true)
        assertEquals(0, store.getInt("setAOD2"))
        assertEquals(View.GONE, switch.visibility)
        // The default of true in getBoolean makes the check fail if a key is missing, so each
        // clock flag must be written back as false rather than removed.
        clocks.forEach { (prefs, key) -> assertFalse(prefs.getBoolean(key, true)) }
        // Turning AOD off must also stop the lock screen service, read from Robolectric's record
        // of stopped services.
        assertEquals(LockscreenService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
