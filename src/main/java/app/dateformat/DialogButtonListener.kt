package app.dateformat

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.SelectAppsFragment
import com.zipoapps.premiumhelper.PremiumHelper

/**
 * OK of an overlay permission dialog; kind 3 is the per-app screen's (SelectAppsFragment): it
 * closes the dialog and opens the overlay permission screen for this app (request 101).
 */
class DialogButtonListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val fragment = target as SelectAppsFragment
                fragment.dialog?.dismiss()
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + fragment.activity?.packageName))
                    PremiumHelper.getInstance().ignoreNextAppStart()
                    fragment.startActivityForResult(intent, 101)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
