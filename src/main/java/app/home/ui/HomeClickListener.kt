/*
 * Handles clicks on the home and get started screens, choosing the work by the action number given
 * at construction rather than by the clicked view. Menu actions close the drawer and hide the gray
 * overlay before handing the activity to PremiumHelper or helper calls, and 6 to 8 start the
 * feature screens. Actions 15 to 20 are the confirm and cancel buttons of the three HomeActivity
 * dialogs that DialogToggleListener shows: confirming turns the feature off and hides its switch,
 * and cancelling checks the switch again. Any number outside 0 to 20 starts HomeActivity from
 * GetStartedActivity.
 */
package app.home.ui

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.AODMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.aod.LockscreenService
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.main_activities.GetStartedActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.main_activities.HomeActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightingMainActivity
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.util.e_2
import com.zipoapps.premiumhelper.util.s_2
import app.http.PreferenceStore

@Suppress("unused", "SpellCheckingInspection", "DEPRECATION")
class HomeClickListener(val activity: AppCompatActivity, val action: Int) :
    View.OnClickListener {

    /**
     * Actions 0 to 20 cast the activity to HomeActivity and any other value casts it to
     * GetStartedActivity, so a listener built with the wrong pair throws ClassCastException on
     * click. The view argument is never read, so it may be null.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val mainActivity = activity as HomeActivity
                PremiumHelper.getInstance()
                u8.e_2.M(mainActivity, "", -1)
            }

            1 -> {
                val mainActivity = activity as HomeActivity
                mainActivity.binding?.run {
                    // Closing the drawers and hiding the overlay leaves the home screen uncovered
                    // before the next step runs. With a null binding these steps are skipped, but
                    // the call below still happens.
                    mDrawerLayout?.closeDrawers()
                    mGrayView?.visibility = View.GONE
                }
                // Action 11 runs exactly the same steps as this one, as do 13 with 10 and 14 with
                // 4.
                s_2.r(mainActivity)
            }

            2 -> {
                val mainActivity = activity as HomeActivity
                mainActivity.binding?.run {
                    mDrawerLayout?.closeDrawers()
                    mGrayView?.visibility = View.GONE
                }
                PremiumHelper.getInstance()
                    .q(mainActivity)
            }

            3 -> {
                val mainActivity = activity as HomeActivity
                mainActivity.binding?.run {
                    mDrawerLayout?.closeDrawers()
                    mGrayView?.visibility = View.GONE
                }
                PremiumHelper.getInstance()
                    .m(mainActivity)
            }

            4 -> {
                val mainActivity = activity as HomeActivity
                mainActivity.binding?.run {
                    mDrawerLayout?.closeDrawers()
                    mGrayView?.visibility = View.GONE
                }
                PremiumHelper.getInstance()
                    .s(mainActivity)
            }

            5 -> {
                val mainActivity = activity as HomeActivity
                mainActivity.binding?.run {
                    mDrawerLayout?.closeDrawers()
                    mGrayView?.visibility = View.GONE
                }
                val address: String = mainActivity.getString(R.string.ph_support_email)
                val vipAddress: String = mainActivity.getString(R.string.ph_support_email_vip)
                e_2.f(mainActivity, address, vipAddress)
            }

            6 -> {
                val mainActivity = activity as HomeActivity
                // The application context only supplies the package for the Intent. The launch
                // goes through the activity's own startActivity, so no new-task flag is needed.
                mainActivity.startActivity(
                    Intent(
                        mainActivity.applicationContext,
                        EdgeLightingMainActivity::class.java
                    )
                )
            }

            7 -> {
                val mainActivity = activity as HomeActivity
                mainActivity.startActivity(
                    Intent(
                        mainActivity.applicationContext,
                        NotificationEdgeLightingMainActivity::class.java
                    )
                )
            }

            8 -> {
                val mainActivity = activity as HomeActivity
                mainActivity.startActivity(
                    Intent(
                        mainActivity.applicationContext,
                        AODMainActivity::class.java
                    )
                )
            }

            9 -> {
                val mainActivity = activity as HomeActivity
                mainActivity.binding?.run {
                    mDrawerLayout?.apply {
                        openDrawer(Gravity.START)
                    }

                }
                // The overlay is shown right away. HomeDrawerListener, if attached, also shows it
                // when the drawer reports it is open.
                mainActivity.binding?.mGrayView?.visibility = View.VISIBLE
            }

            10 -> {
                val mainActivity = activity as HomeActivity
                mainActivity.binding?.run {
                    mDrawerLayout?.closeDrawers()
                    mGrayView?.visibility = View.GONE
                }
                val fragmentManager = mainActivity.supportFragmentManager
                // This call takes the activity's support FragmentManager, not the activity itself.
                PremiumHelper.getInstance().r(fragmentManager)
            }

            11 -> {
                val mainActivity = activity as HomeActivity
                mainActivity.binding?.run {
                    mDrawerLayout?.closeDrawers()
                    mGrayView?.visibility = View.GONE
                }
                s_2.r(mainActivity)
            }

            12 -> {
                // Action 2 makes the same call, but this one leaves the drawer and overlay as they
                // are.
                val mainActivity = activity as HomeActivity
                PremiumHelper.getInstance()
                    .q(mainActivity)
            }

            13 -> {
                val mainActivity = activity as HomeActivity
                mainActivity.binding?.run {
                    mDrawerLayout?.closeDrawers()
                    mGrayView?.visibility = View.GONE
                }
                val fragmentManager = mainActivity.supportFragmentManager
                PremiumHelper.getInstance().r(fragmentManager)
            }

            14 -> {
                val mainActivity = activity as HomeActivity
                mainActivity.binding?.run {
                    mDrawerLayout?.closeDrawers()
                    mGrayView?.visibility = View.GONE
                }
                PremiumHelper.getInstance()
                    .s(mainActivity)
            }

            15 -> {
                val mainActivity = activity as HomeActivity
                // Confirm for the edge light dialog stores setWallpaper as false and hides the
                // edge switch rather than leaving it unchecked.
                PreferenceStore(mainActivity).putBoolean(
                    "setWallpaper",
                    false
                )
                mainActivity.binding?.run {
                    edgeSwitch?.visibility = View.GONE
                }
                val wallpaperManager = WallpaperManager.getInstance(mainActivity.applicationContext)
                try {
                    // clear() resets the wallpaper to the system default and can throw, for
                    // example IOException, or SecurityException without the wallpaper permission.
                    // Any exception is printed, so the dialog is still dismissed below.
                    wallpaperManager.clear()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mainActivity.edgeLightDialog?.dismiss()
            }

            16 -> {
                val mainActivity = activity as HomeActivity
                mainActivity.binding?.run {
                    // Cancel checks the switch again to undo the user's switch-off. Because this
                    // change is not a press, DialogToggleListener does not reopen the dialog.
                    edgeSwitch?.isChecked = true
                }
                mainActivity.edgeLightDialog?.dismiss()

            }

            17 -> {
                val mainActivity = activity as HomeActivity
                // Confirm for the notification dialog turns off both the AOD and the activity
                // notification edge flags.
                PreferenceStore(mainActivity).putBoolean("notificationEdgeShowAOD", false)
                PreferenceStore(mainActivity).putBoolean("notificationEdgeShowActivity", false)
                mainActivity.binding?.run {
                    edgeNotificationSwitch?.visibility = View.GONE
                }
                mainActivity.notificationDialog?.dismiss()
            }

            18 -> {
                val mainActivity = activity as HomeActivity
                mainActivity.binding?.run {
                    edgeNotificationSwitch?.isChecked = true
                }
                mainActivity.notificationDialog?.dismiss()
            }

            19 -> {
                val mainActivity = activity as HomeActivity
                // Confirm for the AOD dialog sets setAOD2 to 0. Each of the three clock styles is
                // then marked off in its own preferences file, whose key matches the file name,
                // and the lock screen service is stopped.
                PreferenceStore(mainActivity).putInt("setAOD2", 0)
                mainActivity.binding?.run {
                    aodSwitch?.visibility = View.GONE
                }

                mainActivity.aodDialog?.dismiss()
                val digitalSharedPreference =
                    activity.getSharedPreferences("digital_clock", Context.MODE_PRIVATE)
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so later reads in this process see false straight away.
                digitalSharedPreference?.edit()?.putBoolean("digital_clock", false)?.apply()
                val analogSharedPreference =
                    activity.getSharedPreferences("analog_clock", Context.MODE_PRIVATE)
                analogSharedPreference?.edit()?.putBoolean("analog_clock", false)?.apply()
                val pictureSharedPreference =
                    activity.getSharedPreferences("picture_clock", Context.MODE_PRIVATE)
                pictureSharedPreference?.edit()?.putBoolean("picture_clock", false)?.apply()
                val intent = Intent(mainActivity, LockscreenService::class.java)
                // stopService returns false and does nothing when the service is not running, so
                // confirming while AOD is already stopped still completes.
                mainActivity.stopService(intent)
            }

            20 -> {
                val mainActivity = activity as HomeActivity
                mainActivity.binding?.run {
                    // Cancel mirrors action 16 for the AOD switch and leaves setAOD2 and the clock
                    // files untouched.
                    aodSwitch?.isChecked = true

                }
                mainActivity.aodDialog?.dismiss()
            }

            else -> {
                // Any number other than 0 to 20, for example 21 or -1, lands here. HomeActivity is
                // started but GetStartedActivity is not finished, so Back returns to it.
                val mainActivity = activity as GetStartedActivity
                mainActivity.startActivity(
                    Intent(
                        mainActivity,
                        HomeActivity::class.java
                    )
                )
            }

        }

    }

}
