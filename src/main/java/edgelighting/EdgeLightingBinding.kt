/*
 * Inflates activity_edge_lighting and gathers its root and four child views into one object, so
 * the activity looks each view up once.
 */
package edgelighting

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.material.tabs.TabLayout
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.RotatingGradientView

/** Views of activity_edge_lighting (EdgeLightingMainActivity). */
class EdgeLightingBinding(
    @JvmField val root: LinearLayout,
    @JvmField val rotatingGradientView: RotatingGradientView,
    @JvmField val setWallpaper: Button,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EdgeLightingBinding {
            // No parent is given, so the caller must attach root itself; the layout's root must be
            // a LinearLayout for the cast.
            val root = inflater.inflate(R.layout.activity_edge_lighting, null, false) as LinearLayout
            return EdgeLightingBinding(
                root,
                root.findViewById(R.id.rotatingGradientView),
                root.findViewById(R.id.setWallpaper),
                root.findViewById(R.id.tabLayout),
                root.findViewById(R.id.viewPager)
            )
        }
    }
}
