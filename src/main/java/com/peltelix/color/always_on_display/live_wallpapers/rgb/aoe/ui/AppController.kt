/*
 * Runs at process start and sets up the PremiumHelper library. It fills a PremiumHelperBuilder
 * with activities, paywall layouts, rating, support, ad-unit, capping and legal-link settings,
 * mostly as string entries in builder.params keyed by the names of a_2 members. It then checks
 * those settings and throws on the first missing or conflicting one, so a misconfigured build
 * fails at launch rather than later. The checked builder fields are copied into a
 * PremiumHelperConfiguration, and a PremiumHelper is created from it only while PremiumHelper.E is
 * still null. Finally it forces night mode and saves the value of AppInstance's g() both in
 * isPremium and under "inApp".
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui

import androidx.appcompat.app.AppCompatDelegate
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.intro_screen.IntroScreensActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.main_activities.GetStartedActivity
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.Configuration
import com.zipoapps.premiumhelper.configuration.a_2
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.performance.StartupPerformanceTracker
import com.zipoapps.premiumhelper.ui.rate.RateHelper
import app.http.PreferenceStore
import base.BaseApplication
import helper.AppInstance
import builder.PremiumHelperBuilder
import rate.ColorStyle
import rate.SupportEmails

class AppController : BaseApplication() {

    companion object {
        /**
         * Process-wide flag, exposed to Java as a plain static field; it stays false until
         * onCreate reaches its last lines.
         */
        @JvmField
        var isPremium: Boolean = false
    }

    override fun onCreate() {
        // The base application's setup runs before any configuration here.
        super.onCreate()
        // This companion object is later used as the lock for creating the helper.
        val helperCompanion = PremiumHelper.C
        val builder = PremiumHelperBuilder()
        builder.introActivityClass = IntroScreensActivity::class.java
        builder.mainActivityClass = GetStartedActivity::class.java
        val mainSkuKey = a_2.k
        // The SKU name comes from resources; if that string is empty, the check further down
        // throws during startup.
        builder.params.put(mainSkuKey.name, getString(R.string.ph_main_sku))
        // Each of these three layout arrays must be non-empty unless skipLayoutValidation is set,
        // as enforced in the validation block.
        builder.startLikeProLayouts = intArrayOf(R.layout.activity_start_like_pro_x_to_close)
        builder.relaunchPremiumLayouts = intArrayOf(R.layout.activity_relaunch_premium)
        builder.relaunchOneTimeLayouts = intArrayOf(R.layout.activity_relaunch_premium_one_time)
        val rateDialogType = Configuration.RateDialogType.STARS
        val rateMode = RateHelper.RateMode.VALIDATE_INTENT
        val buttonColor: Int? = R.color.ph_cta_color
        if (buttonColor == null) {
            throw IllegalStateException("Main button color is mandatory")
        }
        // Only the first colour argument is given; the other five are left null.
        val colorStyle = ColorStyle(buttonColor, null, null, null, null, null)
        val rateSessionStart: Int? = 1
        val supportEmail = getString(R.string.ph_support_email)
        val supportEmailVip = getString(R.string.ph_support_email_vip)
        // Support emails are only required for rate dialogs other than THUMBSUP
        val supportEmails = if (rateDialogType != Configuration.RateDialogType.THUMBSUP) {
            // With STARS chosen above, this branch always runs, so a blank support string in
            // resources stops app start.
            if (supportEmail.isBlank() || supportEmailVip.isBlank()) {
                throw IllegalStateException("Support emails are mandatory when rate type is : " + rateDialogType.name)
            }
            SupportEmails(supportEmail, supportEmailVip)
        } else {
            null
        }
        val rateDialogTypeKey = a_2.o0
        // The dialog type is stored by enum name, here "STARS"; an empty value is rejected during
        // validation.
        builder.params.put(rateDialogTypeKey.name, rateDialogType.name)
        builder.colorStyle = colorStyle
        builder.params.put(a_2.w.name, rateMode.name)
        if (supportEmails != null) {
            // Typed values go through builder.put with the key itself, while params.put takes the
            // key's name and a string.
            builder.put(a_2.p0, supportEmails.email)
            builder.put(a_2.q0, supportEmails.vipEmail)
        }
        if (rateSessionStart != null) {
            // The session count is stored as text, so 1 becomes "1".
            builder.params.put(a_2.v.name, rateSessionStart.toString())
        }
        builder.put(a_2.X, true)

        // Six ad unit IDs are read from string resources into one configuration object.
        val adConfiguration = AdManagerConfiguration.Builder()
            .bannerAd(
                getString(R.string.ph_banner_ad_id)
            )
            .interstitialAd(
                getString(R.string.ph_interstitial_ad_id)
            )
            .rewardedAd(
                getString(R.string.ph_rewarded_ad_id)
            )
            .nativeAd(
                getString(R.string.ph_native_ad_id)
            )
            .exitBannerAd(
                getString(R.string.ph_exit_banner_ad_id)
            )
            .exitNativeAd(
                getString(R.string.ph_exit_native_ad_id)
            )
            .build()

        val bannerKey = a_2.n
        // A null ad ID is stored as "", which isNullOrEmpty later treats the same as a missing
        // entry.
        builder.params.put(bannerKey.name, adConfiguration.banner ?: "")
        val interstitialKey = a_2.o
        builder.params.put(interstitialKey.name, adConfiguration.interstitial ?: "")
        builder.params.put(a_2.p.name, adConfiguration.native ?: "")
        builder.params.put(a_2.q.name, adConfiguration.rewarded ?: "")
        builder.params.put(a_2.r.name, adConfiguration.exit_banner ?: "")
        builder.params.put(a_2.s.name, adConfiguration.exit_native ?: "")
        val testAdvertisingIds = adConfiguration.testAdvertisingIds
        // Test IDs reach the helper only through extras, as a string array under
        // "test_advertising_ids".
        if (testAdvertisingIds != null) {
            builder.extras.putStringArray("test_advertising_ids", testAdvertisingIds.toTypedArray())
        }
        // The boolean is stored in text form as "false".
        builder.params.put(a_2.C.name, false.toString())
        val cappingType = Configuration.CappingType.SESSION
        // Two key pairs are set, one with 60L and one with 120L, and both use SESSION as the
        // capping type.
        builder.put(a_2.G, 60L)
        builder.put(a_2.J, cappingType)
        builder.featureEnabled = false
        builder.put(a_2.D, 120L)
        builder.put(a_2.E, cappingType)

        val termsKey = a_2.y
        builder.params.put(termsKey.name, getString(R.string.ph_terms_link))
        val privacyKey = a_2.z
        builder.params.put(privacyKey.name, getString(R.string.ph_privacy_policy_link))

        // Validate the collected configuration before starting the helper
        if (builder.mainActivityClass == null) {
            // mainActivityClass is set near the top, and this check makes the !! in the
            // constructor call hold.
            throw IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.")
        }
        val skipLayoutValidation = builder.skipLayoutValidation
        if (!skipLayoutValidation && builder.startLikeProLayouts.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.")
        }
        if (!skipLayoutValidation && builder.relaunchPremiumLayouts.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.")
        }
        if (!skipLayoutValidation && builder.relaunchOneTimeLayouts.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.")
        }
        val params = builder.params
        // The key is absent as well as empty, and either case throws.
        if (params[mainSkuKey.name].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.")
        }
        val oneTimeKey = a_2.l
        val oneTimeStrikethroughKey = a_2.m
        // An entry that is present but empty fails here, while absent entries pass, so both keys
        // unset is allowed.
        if (params[oneTimeKey.name]?.isEmpty() == true || params[oneTimeStrikethroughKey.name]?.isEmpty() == true) {
            throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        // Setting ONE_TIME without a non-empty strikethrough entry throws; for example "sku" with
        // the other key missing fails.
        if (!params[oneTimeKey.name].isNullOrEmpty() && params[oneTimeStrikethroughKey.name].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
        }
        // Any ONE_TIME entry, even an empty one, needs a one-time layout when layout checks are
        // on.
        if (!skipLayoutValidation && params[oneTimeKey.name] != null && builder.relaunchOneTimeLayouts.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.")
        }
        // Only one of banner or interstitial must be non-empty; both "" throws.
        if (params[bannerKey.name].isNullOrEmpty() && params[interstitialKey.name].isNullOrEmpty()) {
            throw IllegalArgumentException("Please provide ads configuration.")
        }
        if (params[termsKey.name].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url")
        }
        if (params[privacyKey.name].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Privacy url")
        }
        if (params[rateDialogTypeKey.name].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: RateDialog is not configured")
        }
        // The check applies only when the a_2.b0 entry equals that exact string, and this method
        // writes neither b0 nor d0.
        if (params[a_2.b0.name] == "APPLOVIN" && params[a_2.d0.name].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined")
        }

        // The arguments are positional; the nulls and the false in the tenth slot are fixed here
        // and do not come from the builder.
        val configuration = PremiumHelperConfiguration(
            builder.mainActivityClass!!,
            builder.introActivityClass,
            null,
            builder.layoutVariant,
            builder.startLikeProLayouts,
            null,
            null,
            builder.relaunchPremiumLayouts,
            builder.relaunchOneTimeLayouts,
            false,
            builder.featureEnabled,
            builder.skipLayoutValidation,
            builder.colorStyle,
            builder.extras,
            builder.params
        )

        // Create and initialize the helper only once
        if (PremiumHelper.E == null) {
            // The outer null test avoids locking once the helper exists, and the inner test stops
            // two threads that passed it together from both creating one.
            synchronized(helperCompanion) {
                if (PremiumHelper.E == null) {
                    // The tracker is created lazily and kept in a static field, so later calls
                    // reuse it.
                    var tracker = StartupPerformanceTracker.f
                    if (tracker == null) {
                        tracker = StartupPerformanceTracker()
                        StartupPerformanceTracker.f = tracker
                    }
                    // The current time is recorded only when tracker.e is non-null.
                    tracker.e?.setPhStartTimestamp(System.currentTimeMillis())
                    val helper = PremiumHelper(this, configuration)
                    // The helper is stored in E before it is passed to e().
                    PremiumHelper.E = helper
                    PremiumHelper.e(helper)
                }
            }
        }

        // Every activity uses the dark theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        // This runs after the helper setup, so g() is called once the helper has been created.
        isPremium = AppInstance.getInstance().g()
        val preferenceHelper = PreferenceStore(this)
        // The same value is saved under "inApp" so it can be read without AppController.
        preferenceHelper.putBoolean("inApp", isPremium)
    }
}
