/*
 * Routes a switch toggle by kind: kind 0 saves the background switch and refreshes the host
 * activity, and any other kind passes the button and state on to the notification fragment.
 */
package edge.digitalclock

import android.widget.CompoundButton
import app.http.PreferenceStore
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.EdgeLightNotificationFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments.BackgroundFragment

/**
 * Switch listener by kind: 0 = the edge background switch (BackgroundFragment), 3 = the
 * notification edge light's show switch (EdgeLightNotificationFragment).
 */
class CheckedChangeListener(private val target: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // target must be a BackgroundFragment hosted by EdgeLightingMainActivity, or the
                // casts here throw ClassCastException; the value is saved before refresh runs.
                val fragment = target as BackgroundFragment
                PreferenceStore(fragment.context).putBoolean("edge_bg_wallpaper_enable", isChecked)
                (fragment.activity as EdgeLightingMainActivity).refresh()
            }
            else -> (target as EdgeLightNotificationFragment).onShowEdgeSwitchChanged(buttonView, isChecked)
        }
    }
}
