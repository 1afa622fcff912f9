/*
 * Checks two modes of PremiumFlowCollector, chosen by its last argument. With 0, it handles a
 * purchase result for an offer activity. With 1, it registers or unregisters a shake detector's
 * sensor listener depending on a Boolean. setUp builds a real PremiumHelper and assigns it to
 * PremiumHelper.E, and tearDown resets that to null so no instance carries over between tests.
 */
package app.flow

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import app.billing.PurchaseResult
import app.product.Product
import com.android.billingclient.api.BillingResult
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import com.zipoapps.premiumhelper.util.ShakeDetector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class PremiumFlowCollectorTest {
    private lateinit var helper: PremiumHelper

    @Before
    fun setUp() {
        // The configuration has a single offer layout, and the other values are empty or defaults.
        val offerLayouts = intArrayOf(android.R.layout.simple_list_item_1)
        val configuration = PremiumHelperConfiguration(
            Activity::class.java, null, null, null, offerLayouts, null, null, IntArray(0), IntArray(0),
            false, false, false, null, Bundle(), emptyMap()
        )
        helper = PremiumHelper(RuntimeEnvironment.getApplication(), configuration)
        PremiumHelper.E = helper
    }

    @After
    fun tearDown() {
        PremiumHelper.E = null
    }

    @Test
    fun onlyAnOkPurchaseRecordsTheProductAndClosesTheOffer() {
        val controller = Robolectric.buildActivity(StartLikeProActivity::class.java)
        // The theme is applied before setup() runs the activity's creation.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val offer = controller.setup().get()

        // Billing code 3 is a failure, so it is logged under the PremiumHelper tag, no purchase is
        // recorded and the offer stays open.
        PremiumFlowCollector(helper, Product("premium_sku"), offer, 0).emit(PurchaseResult(BillingResult(3)), null)
        assertTrue(ShadowLog.getLogsForTag("PremiumHelper").any { it.msg == "Purchase failed: 3" })
        assertEquals(emptyList<String>(), helper.analytics.purchases)
        assertFalse(offer.isFinishing)

        // Code 0 records the product id and starts finishing the offer.
        PremiumFlowCollector(helper, Product("premium_sku"), offer, 0).emit(PurchaseResult(BillingResult(0)), null)
        assertEquals(listOf("premium_sku"), helper.analytics.purchases)
        assertTrue(offer.isFinishing)
    }

    @Test
    fun shakeSwitchTurnsTheDetectorsSensorListenerOnAndOff() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        val detector = ShakeDetector()
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

        // true registers the detector's listener for the accelerometer with the sensor manager,
        // and false removes it again.
        PremiumFlowCollector(manager, detector, sensor, 1).emit(true, null)
        assertTrue(shadowOf(manager).hasListener(detector.g))
        PremiumFlowCollector(manager, detector, sensor, 1).emit(false, null)
        assertFalse(shadowOf(manager).hasListener(detector.g))
    }
}
