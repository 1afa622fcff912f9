/*
 * Inflates activity_notification_edge_light without a parent and keeps typed references to its
 * root and five child views, so callers read fields instead of looking views up each time.
 */
package android.support.v4.media

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.material.tabs.TabLayout
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightViewClass

/**
 * View binding of activity_notification_edge_light (NotificationEdgeLightingMainActivity):
 * previewCaption is shown on the effect page only.
 */
class NotificationEdgeLightingBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val back: View,
    @JvmField val previewCaption: TextView,
    @JvmField val edgePreview: NotificationEdgeLightViewClass,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NotificationEdgeLightingBinding {
            // With a null parent and attach false, the root is not added anywhere, so the caller
            // must attach it, for example through setContentView.
            val view = inflater.inflate(R.layout.activity_notification_edge_light, null, false)
            // The cast throws if the layout root is not a ConstraintLayout, and a missing id fails
            // here because every constructor parameter is non-null.
            return NotificationEdgeLightingBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.notifBack),
                view.findViewById(R.id.notifPreviewCaption),
                view.findViewById(R.id.notifEdgePreview),
                view.findViewById(R.id.notifTabs),
                view.findViewById(R.id.notifPager)
            )
        }
    }
}
