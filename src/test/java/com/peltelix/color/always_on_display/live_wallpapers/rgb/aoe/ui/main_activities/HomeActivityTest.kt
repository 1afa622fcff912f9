/*
 * Tests HomeActivity. Its cards open the edge lighting, notification edge lighting and AOD
 * screens. The drawer shows the version, and it shows the consent and support entries according to
 * PremiumHelper's flags. The premium button opens an offer whose buy button records no purchase.
 * The feature switches reflect the stored flags, and the lockscreen service starts after a delay.
 * An immediate update found by the update check must be taken, or Home finishes. PremiumHelper is
 * one shared instance, so the test that changes its flags restores them in finally.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.main_activities

import android.app.Activity
import android.os.Looper
import android.view.View
import app.http.PreferenceStore
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.AODMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.aod.LockscreenService
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.constant.ToastHolder
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightingMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Moves the main looper's clock forward by ms and runs whatever falls due; with 0 it runs only
     * work that is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun cardsOpenTheFeaturesAndPremiumOpensTheOfferThatBuysNothing() {
        val home = home()
        val b = home.binding!!
        // Maps each card to the activity class its click must start.
        val screens = mapOf(b.edgeLight to EdgeLightingMainActivity::class.java, b.edgeLightNotification to
            NotificationEdgeLightingMainActivity::class.java, b.aodFrame to AODMainActivity::class.java)
        for ((card, screen) in screens) {
            card.performClick()
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
        // The version text is R.string.version formatted with 1.0.
        assertEquals(app.getString(R.string.version, "1.0"), b.navView.tvVersionCode.text.toString())
        // The consent entry stays hidden while privacy options are not required.
        assertEquals(View.GONE, b.navView.consentText.visibility)

        b.inApp.performClick()
        val offer = Robolectric.buildActivity(StartLikeProActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Clicking buy must neither mark premium as purchased nor record a purchase.
        offer.findViewById<View>(R.id.sdk_offer_buy).performClick()
        assertFalse(PremiumHelper.getInstance().isPremiumPurchased())
        assertTrue(PremiumHelper.getInstance().analytics.purchases.isEmpty())
    }

    @Test
    fun consentEntriesShowWhenRequiredAndPremiumHidesTheOfferAndSwitchesToVipSupport() {
        val helper = PremiumHelper.getInstance()
        // The singleton is changed for this test only and reset in finally, so later tests see the
        // defaults.
        helper.privacyOptionsRequired = true
        helper.premium = true
        try {
            val b = home().binding!!
            assertEquals(View.VISIBLE, b.navView.consentText.visibility)
            // Premium hides the in-app offer button and relabels customer support as VIP support.
            assertEquals(View.GONE, b.inApp.visibility)
            assertEquals(app.getString(R.string.ph_vip_customer_support), b.navView.customerText.text.toString())
        } finally {
            helper.privacyOptionsRequired = false
            helper.premium = false
        }
    }

    @Test
    fun switchesFollowTheSettingsAndAodOnStartsTheLockscreenService() {
        val store = PreferenceStore(app)
        store.putBoolean("setWallpaper", true)
        store.putBoolean("notificationEdgeShowAOD", true)
        // All three features are seeded on; setAOD2 3 is the digital AOD.
        store.putInt("setAOD2", 3)
        val b = home().binding!!
        for (switch in listOf(b.edgeSwitch, b.edgeNotificationSwitch, b.aodSwitch)) {
            assertTrue(switch.isShown && switch.isChecked)
        }
        // Creating Home starts no service; LockscreenService starts only after 3000 ms of looper
        // time.
        assertNull(shadowOf(app).nextStartedService)
        idle(3000)
        assertEquals(LockscreenService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun updateCheckStartsTheImmediateFlowAndADeclinedUpdateClosesHome() {
        // Get Started is built first so that ToastHolder.shouldCheckUpdate is set when Home
        // checks; Home clears it after the check.
        Robolectric.buildActivity(GetStartedActivity::class.java).setup() // on the way to Home: asks for the check
        val controller = Robolectric.buildActivity(HomeActivity::class.java).create()
        val home = controller.get()
        val store = FakeAppUpdateManager(home)
        store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        // The fake manager is swapped in between create and start, so the check made while
        // starting and resuming uses it.
        home.appUpdateManager = store
        controller.start().resume()
        idle()
        assertTrue(store.isImmediateFlowVisible)
        assertFalse(ToastHolder.shouldCheckUpdate)

        // From here on the user has declined the update.
        store.userRejectsUpdate()
        val code = home.appUpdateViewModel.updateRequestCode
        // RESULT_OK for the update code and a cancel for another request code both leave Home
        // open; only a cancel for updateRequestCode finishes it.
        shadowOf(home).callOnActivityResult(code, Activity.RESULT_OK, null)
        shadowOf(home).callOnActivityResult(code + 1, Activity.RESULT_CANCELED, null)
        assertFalse(home.isFinishing)
        shadowOf(home).callOnActivityResult(code, Activity.RESULT_CANCELED, null)
        assertTrue(home.isFinishing)
    }
}
