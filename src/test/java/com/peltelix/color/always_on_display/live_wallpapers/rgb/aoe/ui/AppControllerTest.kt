/*
 * Checks that the app's application class configures the shared premium helper and night mode on
 * start, and that the launcher opens the intro screens on their first page. It also checks that
 * running onCreate again reuses the helper and copies its premium state into AppController and the
 * preference store. The premium flag is reset in finally, on both the helper and AppController,
 * because both outlive the test.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.http.PreferenceStore
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.intro_screen.IntroScreensActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.main_activities.GetStartedActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class AppControllerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun appStartsConfiguredAndTheLauncherShowsTheFirstIntroPage() {
        val helper = PremiumHelper.getInstance()
        // Robolectric creates the manifest's application class, so app is the AppController whose
        // onCreate has already run.
        assertTrue(app is AppController)
        assertEquals(GetStartedActivity::class.java, helper.configuration.mainActivityClass)
        assertEquals(R.layout.activity_start_like_pro_x_to_close, helper.configuration.startLikeProLayouts[0])
        // The helper's configured value for a_2.y must equal the terms link string.
        assertEquals(app.getString(R.string.ph_terms_link), helper.config.h(a_2.y))
        // Night mode is forced on for the whole app.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(IntroScreensActivity::class.java.name, launch.component!!.className)
        val intro = Robolectric.buildActivity(IntroScreensActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // f0 is the tag the pager adapter gives the fragment for item 0, so this is the first
        // intro page.
        val page = intro.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        assertEquals(app.getString(R.string.peltelix), page.findViewById<TextView>(R.id.title).text)
        assertTrue(page.isShown)
    }

    @Test
    fun helperIsMadeOnceAndThePremiumStateIsMirroredOnEachStart() {
        val helper = PremiumHelper.getInstance()
        helper.premium = true
        try {
            // A second onCreate must not build another helper, and must mirror premium into
            // isPremium and the inApp preference.
            app.onCreate()
            assertSame(helper, PremiumHelper.getInstance())
            assertTrue(AppController.isPremium)
            assertTrue(PreferenceStore(app).getBoolean("inApp"))
        } finally {
            helper.premium = false
            AppController.isPremium = false
        }
    }
}
