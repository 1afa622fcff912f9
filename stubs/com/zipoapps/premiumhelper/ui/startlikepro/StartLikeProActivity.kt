// Stand-in for the helper SDK's premium offer screen (com.zipoapps StartLikeProActivity): it shows
// the layout the app configured; its purchase always fails, since the stand-in has no billing.
package com.zipoapps.premiumhelper.ui.startlikepro

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.billing.PurchaseResult
import app.flow.PremiumFlowCollector
import app.product.Product
import com.android.billingclient.api.BillingResult
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.a_2

class StartLikeProActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PremiumHelper.getInstance().configuration.startLikeProLayouts[0])
        findViewById<View>(R.id.sdk_offer_buy)?.setOnClickListener { purchase() }
        findViewById<View>(R.id.sdk_offer_close)?.setOnClickListener { finish() }
    }

    /** The purchase result goes to the app's collector; without billing it is always "unavailable". */
    private fun purchase() {
        val helper = PremiumHelper.getInstance()
        val product = Product(helper.config.h(a_2.k) as String)
        PremiumFlowCollector(helper, product, this, 0).emit(PurchaseResult(BillingResult(BILLING_UNAVAILABLE)), null)
    }

    /** After a purchase: the offer screen is done. */
    fun i() = finish()

    companion object {
        /** Read by the purchase collector; the stand-in keeps no state in it. */
        @JvmField
        val e = 0

        private const val BILLING_UNAVAILABLE = 3
    }
}
