package dialog.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import appstate.AppInstance
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightingMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.EdgeLightNotificationFragment

class NotificationOptionClickListener(val fragment: EdgeLightNotificationFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        val host = fragment
        // Modes 0 and 1 switch between all apps and a single app, keeping the two radio buttons
        // opposite by hand. A missing binding skips the UI update, but the preference is still
        // written.
        when (mode) {

            0 -> {

                val defaultId = EdgeLightNotificationFragment.DEFAULT_ID
                host.prefss?.putBoolean("screenShowSingleApp", false)
                val allAppBinding = host.binding
                val allAppButton = allAppBinding?.rbAllApp as RadioButton?
                allAppButton?.isChecked = true
                val singleAppBinding = host.binding
                val singleAppButton = singleAppBinding?.rbSelectedApp as RadioButton?
                singleAppButton?.isChecked = false
                // This cast throws if the fragment is not attached to
                // NotificationEdgeLightingMainActivity.
                val activity = host.activity as NotificationEdgeLightingMainActivity

            }

            1 -> {

                val defaultId = EdgeLightNotificationFragment.DEFAULT_ID
                val activity = host.activity as NotificationEdgeLightingMainActivity
                host.prefss?.putBoolean("screenShowSingleApp", true)
                val allAppBinding = host.binding
                val allAppButton = allAppBinding?.rbAllApp as RadioButton?
                allAppButton?.isChecked = false
                val singleAppBinding = host.binding
                val singleAppButton = singleAppBinding?.rbSelectedApp as RadioButton?
                singleAppButton?.isChecked = true

            }

            2 -> {

                val defaultId = EdgeLightNotificationFragment.DEFAULT_ID
                // The prompt dialog is dismissed before leaving for the overlay permission screen.
                host.dialog?.dismiss()

                try {
                    val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                    val activity = host.activity
                    intent.setData(Uri.parse("package:" + activity?.packageName))
                    AppInstance.getInstance().refresh()
                    host.startActivityForResult(intent, host.listenerRequestCode)
                } catch (ex: Exception) {
                    // A failed launch is only logged, and no activity result follows.
                    ex.printStackTrace()
                }

            }

            else -> {

                val defaultId = EdgeLightNotificationFragment.DEFAULT_ID
                host.dialog?.dismiss()
                // False is reported before the settings launch, whether or not the launch
                // succeeds.
                host.onPermissionResult?.invoke(false)

                try {
                    AppInstance.getInstance().refresh()
                    host.startActivityForResult(
                        Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"),
                        host.overlayRequestCode
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }

        }

    }

}
