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
 * View binding of activity_notification_edge_light (NotificationEdgeLightingMainActivity): c is the
 * preview caption shown on the effect page only, e the edge-light preview, h the tabs.
 */
class e_2(
    @JvmField val root: ConstraintLayout,
    @JvmField val back: View,
    @JvmField val c: TextView,
    @JvmField val e: NotificationEdgeLightViewClass,
    @JvmField val h: TabLayout,
    @JvmField val viewPager: ViewPager2
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): e_2 {
            val view = inflater.inflate(R.layout.activity_notification_edge_light, null, false)
            return e_2(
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
