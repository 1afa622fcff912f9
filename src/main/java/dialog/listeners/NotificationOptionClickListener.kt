/*
 * Handles clicks for an EdgeLightNotificationFragment, based on mode. Modes 0 and 1 store
 * screenShowSingleApp as false or true and check the matching radio button. Mode 2 opens
 * overlay-permission settings for this app's package. Every other mode reports false and opens
 * notification-listener settings. Both settings screens start for a result using the fragment's
 * request codes.
 */
package dialog.listeners

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import appstate.AppInstance
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightingMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.EdgeLightNotificationFragment

class NotificationOptionClickListener(val fragment: EdgeLightNotificationFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (mode) {

            0 -> {

                fragment.prefs?.putBoolean("screenShowSingleApp", false)
                fragment.binding?.rbAllApp?.isChecked = true
                fragment.binding?.rbSelectedApp?.isChecked = false
                // The cast throws if the host activity is not a
                // NotificationEdgeLightingMainActivity, but only after the preference and radio
                // buttons have been updated.
                val activity = fragment.activity as NotificationEdgeLightingMainActivity

            }

            1 -> {

                // Here the cast comes first, so a failed cast leaves the preference and buttons
                // unchanged.
                val activity = fragment.activity as NotificationEdgeLightingMainActivity
                fragment.prefs?.putBoolean("screenShowSingleApp", true)
                fragment.binding?.rbAllApp?.isChecked = false
                fragment.binding?.rbSelectedApp?.isChecked = true

            }

            2 -> {

                // When fragment.dialog is the one built by ColorDialogDismissListener, dismissing
                // it also fires that dialog's mode 1 listener.
                fragment.dialog?.dismiss()

                try {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    intent.setData(Uri.parse("package:" + fragment.activity?.packageName))
                    AppInstance.getInstance().refresh()
                    fragment.startActivityForResult(intent, fragment.overlayRequestCode)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }

            else -> {

                fragment.dialog?.dismiss()
                fragment.onPermissionResult?.invoke(false)

                try {
                    AppInstance.getInstance().refresh()
                    fragment.startActivityForResult(
                        Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS),
                        fragment.listenerRequestCode
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }

        }

    }

}
