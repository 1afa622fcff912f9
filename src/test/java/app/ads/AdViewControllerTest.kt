/*
 * Checks two behaviours of AdViewController under Robolectric. The interstitial it creates depends
 * on the provider entry of the configuration it is given. Callbacks handed to it are not run at
 * once; they are posted to the handler it was built with and run in call order once the main
 * looper is drained.
 */
package app.ads

import android.os.Handler
import android.os.Looper
import com.zipoapps.premiumhelper.c_2
import com.zipoapps.premiumhelper.configuration.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scope.AdScope
import com.zipoapps.ads.for_refactoring.interstitial.admob.a_2 as AdMobInterstitial
import com.zipoapps.ads.for_refactoring.interstitial.applovin.a_2 as AppLovinInterstitial

@RunWith(RobolectricTestRunner::class)
class AdViewControllerTest {

    @Test
    fun interstitialFollowsTheConfiguredAdsProvider() {
        val controller = AdViewController(object : AdScope {}, object : c_2 {})
        // A configuration built from an empty map gives the AdMob class; setting the provider key
        // to APPLOVIN gives the AppLovin class instead.
        assertTrue(controller.createInterstitial(a_2(emptyMap())) is AdMobInterstitial)
        assertTrue(controller.createInterstitial(a_2(mapOf(a_2.b0.name to "APPLOVIN"))) is AppLovinInterstitial)
    }

    @Test
    fun eventsArePostedToTheOwnersHandler() {
        val heard = mutableListOf<String>()
        val controller = AdViewController(Handler(Looper.getMainLooper()), null)
        controller.notifyLoaded { heard.add("loaded") }
        controller.dispatchEvent { heard.add("event") }
        // The list is still empty at this point, so neither block ran inline during its call.
        assertEquals(emptyList<String>(), heard)

        // Idling the main looper runs both posted blocks, loaded first and then event, matching
        // the order of the calls.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded", "event"), heard)
    }
}
