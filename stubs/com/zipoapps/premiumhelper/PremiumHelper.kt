// Stand-in for the ads/billing helper SDK's main class (com.zipoapps PremiumHelper). No network,
// no billing, no ads: it keeps the configuration it is given, answers "not purchased" and opens
// plain Android screens for the links, share, support e-mail and rate dialog.
package com.zipoapps.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentManager
import com.zipoapps.premiumhelper.configuration.a_2
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import rate.RateBarDialog

class PremiumHelper(application: Application, val configuration: PremiumHelperConfiguration) {

    /** Analytics (also called j). */
    @JvmField
    val j = Analytics()
    val analytics: Analytics get() = j

    /** The configured values, read by key. */
    val config = a_2(configuration.params)

    /** The stand-in has no billing: premium stays off unless a test sets it. */
    @set:VisibleForTesting
    var premium = false

    /** Privacy options (consent) are not required unless a test says so. */
    @set:VisibleForTesting
    var privacyOptionsRequired = false

    /** Set before the app opens a system screen, so that coming back is not a new app start. */
    var nextAppStartIgnored = false
        private set

    fun isPremiumPurchased() = premium

    fun isUserPrivacyOptionsRequired() = privacyOptionsRequired

    fun ignoreNextAppStart() {
        nextAppStartIgnored = true
    }

    /** Privacy policy. */
    fun q(activity: Activity) = openLink(activity, config.h(a_2.z) as String)

    /** Privacy options: the stand-in has no consent form, so it shows the privacy policy. */
    fun m(activity: Activity) = q(activity)

    /** Terms and conditions. */
    fun s(activity: Activity) = openLink(activity, config.h(a_2.y) as String)

    /** Rate dialog. */
    fun r(fragmentManager: FragmentManager) = RateBarDialog().show(fragmentManager, "rate_dialog")

    private fun openLink(activity: Activity, url: String) =
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    companion object C {
        @JvmField
        var E: PremiumHelper? = null

        @JvmStatic
        fun getInstance(): PremiumHelper = E ?: throw IllegalStateException("PremiumHelper is not initialized")

        @JvmStatic
        fun x() = getInstance()

        /** Starts the helper: the stand-in has no billing, ads or network to start. */
        @JvmStatic
        fun e(helper: PremiumHelper) {
        }

        /** The app's page in the store, for sharing and rating. */
        fun storeLink(context: Context) = "https://play.google.com/store/apps/details?id=" + context.packageName
    }
}
