/*
 * Builds and refreshes the home screen from one view binding. onCreate wires each tappable view to
 * a HomeClickListener or DialogToggleListener that gets this activity and an integer code. It also
 * prepares three confirmation dialogs that share one layout and are kept in fields. onResume runs
 * on every return to the screen: it updates views that depend on premium status, may start an app
 * update check, and sets three switches from stored preference values. onResume reads
 * appUpdateViewModel, so it depends on onCreate having run first.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.main_activities

import analytics.AnalyticsEvent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.appupdate.AppUpdateViewModel
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.constant.ToastHolder
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.startLockscreenServiceIfNotRunning
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.zipoapps.premiumhelper.PremiumHelper
import databinding.ActivityHomeNewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.home.ui.DialogToggleListener
import app.home.ui.HomeClickListener
import app.home.ui.HomeDrawerListener
import app.http.PreferenceStore

/**
 * Home: the three feature screens, their on/off switches and the drawer. Click and toggle
 * listeners below are told apart only by the integer code they receive.
 */
class HomeActivity : BaseActivity(4) {
    /**
     * Created once in onCreate and read in onResume; the null checks there cover a missing
     * manager.
     */
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Set in onCreate before any view is used; every later access goes through safe calls.
     */
    var binding: ActivityHomeNewBinding? = null
    /**
     * Each of the three dialogs is built once in onCreate with setCancelable(false), so the back
     * key and outside taps do not close it.
     */
    var notificationDialog: AlertDialog? = null
    var aodDialog: AlertDialog? = null
    var edgeLightDialog: AlertDialog? = null
    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException, which
     * affects both onActivityResult and the update check in onResume.
     */
    lateinit var appUpdateViewModel: AppUpdateViewModel

    /**
     * Declining or cancelling the update flow closes the home screen. appUpdateViewModel is
     * assigned in onCreate, before any result can arrive.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or any other result for the update request, leaves the activity
        // open.
        if (requestCode == appUpdateViewModel.updateRequestCode && resultCode == RESULT_CANCELED)
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is stored in the field before any view is touched, because the listeners and
        // onResume reach views only through this activity.
        val homeBinding = ActivityHomeNewBinding.inflate(layoutInflater)
        binding = homeBinding
        setContentView(homeBinding.root)

        // This runs in onCreate, so the event is sent again each time the activity is recreated.
        AnalyticsEvent("main_screen")
            .also { PremiumHelper.getInstance().analytics.sendEvent(it) }
        Log.e("samTest", "onCreate: ")

        // Consent entries in the drawer are only shown when privacy options are required
        if (PremiumHelper.getInstance().isUserPrivacyOptionsRequired()) {
            binding?.navView?.consentImage?.visibility = View.VISIBLE
            binding?.navView?.consentText?.visibility = View.VISIBLE
            binding?.navView?.view44?.visibility = View.VISIBLE
        } else {
            binding?.navView?.consentImage?.visibility = View.GONE
            binding?.navView?.consentText?.visibility = View.GONE
            binding?.navView?.view44?.visibility = View.GONE
        }

        appUpdateManager = AppUpdateManagerFactory.create(this)
        // ViewModelProvider returns the same AppUpdateViewModel for this activity across
        // configuration changes, so its update request code stays the same.
        appUpdateViewModel = ViewModelProvider(this)[AppUpdateViewModel::class.java]

        // All three dialogs inflate the same layout, and each inflation makes its own view tree,
        // so yes_btn and no_btn resolve to separate buttons per dialog. The codes are 15/16 here,
        // 17/18 for notifications and 19/20 for AOD.
        val edgeLightLayout = layoutInflater.inflate(R.layout.dialog_custom_layout_disable, null)
        edgeLightDialog = AlertDialog.Builder(this).create()
        edgeLightDialog?.setView(edgeLightLayout)
        edgeLightDialog?.setCancelable(false)
        edgeLightLayout.setBackgroundColor(android.R.color.transparent)
        edgeLightLayout.findViewById<TextView>(R.id.yes_btn).setOnClickListener(
            HomeClickListener(
                this,
                15
            )
        )
        edgeLightLayout.findViewById<TextView>(R.id.no_btn).setOnClickListener(
            HomeClickListener(
                this,
                16
            )
        )
        // The rate_us_btn view of this shared layout holds the dialog's question text, which is
        // set per dialog.
        edgeLightLayout.findViewById<TextView>(R.id.rate_us_btn)
            .setText(getString(R.string.you_want_to_disable_peltelix))

        val notificationLayout = layoutInflater.inflate(R.layout.dialog_custom_layout_disable, null)
        notificationDialog = AlertDialog.Builder(this).create()
        notificationDialog?.setView(notificationLayout)
        notificationDialog?.setCancelable(false)
        notificationLayout.setBackgroundColor(android.R.color.transparent)
        notificationLayout.findViewById<TextView>(R.id.yes_btn).setOnClickListener(
            HomeClickListener(
                this,
                17
            )
        )
        notificationLayout.findViewById<TextView>(R.id.no_btn).setOnClickListener(
            HomeClickListener(
                this,
                18
            )
        )
        notificationLayout.findViewById<TextView>(R.id.rate_us_btn)
            .setText(getString(R.string.want_to_disable_notification_edge))


        val aodLayout = layoutInflater.inflate(R.layout.dialog_custom_layout_disable, null)
        aodDialog = AlertDialog.Builder(this).create()
        aodDialog?.setView(aodLayout)
        aodDialog?.setCancelable(false)
        aodLayout.setBackgroundColor(android.R.color.transparent)
        aodLayout.findViewById<TextView>(R.id.yes_btn)
            .setOnClickListener(HomeClickListener(this, 19))
        aodLayout.findViewById<TextView>(R.id.no_btn)
            .setOnClickListener(HomeClickListener(this, 20))
        aodLayout.findViewById<TextView>(R.id.rate_us_btn).text =
            getString(R.string.you_want_to_disable_aod)


        // Main screen views use codes 0 and 6 to 9; drawer images use 10 to 14, and drawer texts
        // use 1 to 5.
        binding?.inApp?.setOnClickListener(HomeClickListener(this, 0))
        binding?.edgeLight?.setOnClickListener(HomeClickListener(this, 6))
        binding?.edgeLightNotification?.setOnClickListener(HomeClickListener(this, 7))
        binding?.aodFrame?.setOnClickListener(HomeClickListener(this, 8))
        binding?.openDrawer?.setOnClickListener(HomeClickListener(this, 9))


        // If the package lookup fails, the version is an empty string and the label shows the
        // format with no version in it.
        val version: String = try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

        binding?.navView?.tvVersionCode?.text = getString(R.string.version, version)

        binding?.navView?.rateUsImg?.setOnClickListener(HomeClickListener(this, 10))
        binding?.navView?.shareItImg?.setOnClickListener(HomeClickListener(this, 11))
        binding?.navView?.privacyPolicyImg?.setOnClickListener(HomeClickListener(this, 12))
        binding?.navView?.rateAppTv?.setOnClickListener(HomeClickListener(this, 13))
        // termsText gets a second listener with code 4 below, and setOnClickListener replaces this
        // one, so a tap on termsText delivers code 4.
        binding?.navView?.termsText?.setOnClickListener(HomeClickListener(this, 14))

        binding?.navView?.shareAppTv?.setOnClickListener(HomeClickListener(this, 1))
        binding?.navView?.privacyPolicyTv?.setOnClickListener(HomeClickListener(this, 2))
        binding?.navView?.consentText?.setOnClickListener(HomeClickListener(this, 3))
        binding?.navView?.termsText?.setOnClickListener(HomeClickListener(this, 4))
        binding?.navView?.customerText?.setOnClickListener(HomeClickListener(this, 5))

        // Switch codes 0, 1 and 2 belong to DialogToggleListener and are separate from the
        // HomeClickListener codes.
        binding?.edgeSwitch?.setOnCheckedChangeListener(DialogToggleListener(this, 0))
        binding?.edgeNotificationSwitch?.setOnCheckedChangeListener(DialogToggleListener(this, 1))
        binding?.aodSwitch?.setOnCheckedChangeListener(DialogToggleListener(this, 2))

        binding?.mDrawerLayout?.addDrawerListener(HomeDrawerListener(this))
    }


    override fun onResume() {
        super.onResume()
        // The premium status is checked on every resume, so a purchase made on another screen
        // hides inApp and swaps the support label when the user comes back.
        binding?.inApp?.visibility = if (PremiumHelper.getInstance().isPremiumPurchased()) View.GONE else View.VISIBLE
        binding?.navView?.customerText?.setText(
            if (PremiumHelper.getInstance().isPremiumPurchased())
                R.string.ph_vip_customer_support
            else
                R.string.ph_customer_support
        )
        // The flag is cleared before the check starts, so one setting of the flag gives one
        // immediate check and one repeat 3000 ms later. Later resumes skip both until the flag is
        // set again.
        if (ToastHolder.shouldCheckUpdate) {
            ToastHolder.shouldCheckUpdate = false
            appUpdateManager?.let { appUpdateViewModel.checkForAppUpdate(it, this@HomeActivity) }
            appUpdateManager?.let { manager ->
                val viewModel = appUpdateViewModel
                // Handler() with no arguments posts to the main thread's looper, which runs the
                // delayed check on the UI thread.
                Handler().postDelayed({
                    viewModel.checkForAppUpdate(manager, this@HomeActivity)
                }, 3000L)
            }
        }

        try {
            // The edge switch is shown only when the stored "setWallpaper" flag is true.
            when (PreferenceStore(this).getBoolean("setWallpaper")) {
                true -> binding?.edgeSwitch?.visibility = View.VISIBLE
                false -> binding?.edgeSwitch?.visibility = View.GONE
            }

            when (PreferenceStore(this).getBoolean("notificationEdgeShowAOD")) {
                true -> binding?.edgeNotificationSwitch?.visibility =
                    View.VISIBLE
                false -> binding?.edgeNotificationSwitch?.visibility =
                    View.GONE
            }


            // A stored "setAOD2" of 0 hides the AOD switch. Any other value, such as 1, shows the
            // switch checked and starts the lock screen service after 3000 ms.
            when (PreferenceStore(this).getInt("setAOD2") == 0) {
                true -> binding?.aodSwitch?.visibility = View.GONE
                false -> {
                    // The toggle listener is attached in onCreate, so if the switch was unchecked,
                    // setting it here calls DialogToggleListener with code 2.
                    binding?.aodSwitch?.isChecked = true
                    binding?.aodSwitch?.visibility = View.VISIBLE
                    // Give the screen time to settle before starting the lock screen service
                    lifecycleScope.launch {
                        delay(3000L)
                        this@HomeActivity.startLockscreenServiceIfNotRunning()
                    }
                }
            }


            // Both switches are checked or unchecked after their visibility is set. A change of
            // state here also calls DialogToggleListener with code 0 or 1.
            binding?.edgeSwitch?.isChecked =
                PreferenceStore(this).getBoolean("setWallpaper")

            binding?.edgeNotificationSwitch?.isChecked =
                PreferenceStore(this).getBoolean("notificationEdgeShowAOD")
        } catch (e: Exception) {
            // Any exception from a preference read is printed and skips every step after it. For
            // example, a failure on the first read leaves all three switches as they were.
            e.printStackTrace()
        }
    }
}
