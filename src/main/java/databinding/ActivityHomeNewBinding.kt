/*
 * Wraps the views of activity_home_new, a drawer layout whose navView child gets its own nested
 * HomeNavViewBinding. The private constructor leaves the companion's bind as the only way to build
 * one, and inflate feeds it a freshly inflated tree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

/** View binding of layout activity_home_new (HomeActivity). */
class ActivityHomeNewBinding private constructor(
    val root: DrawerLayout,
    val mDrawerLayout: DrawerLayout,
    val mGrayView: View,
    val openDrawer: TextView,
    val inApp: TextView,
    val edgeLight: View,
    val edgeSwitch: SwitchCompat,
    val edgeLightNotification: View,
    val edgeNotificationSwitch: SwitchCompat,
    val aodFrame: View,
    val aodSwitch: SwitchCompat,
    val navView: HomeNavViewBinding,
) {
    companion object {
        /**
         * There is no JvmStatic here, so Java callers reach inflate and bind through Companion;
         * the null parent leaves the tree unattached.
         */
        fun inflate(inflater: LayoutInflater): ActivityHomeNewBinding =
            bind(inflater.inflate(R.layout.activity_home_new, null, false))

        /**
         * The root is cast to DrawerLayout and passed twice, so root and mDrawerLayout are the
         * same object.
         */
        fun bind(view: View) = ActivityHomeNewBinding(
            view as DrawerLayout,
            view,
            view.findViewById(R.id.mGrayView),
            view.findViewById(R.id.openDrawer),
            view.findViewById(R.id.inApp),
            view.findViewById(R.id.edgeLight),
            view.findViewById(R.id.edgeSwitch),
            view.findViewById(R.id.edgeLightNotification),
            view.findViewById(R.id.edgeNotificationSwitch),
            view.findViewById(R.id.aodFrame),
            view.findViewById(R.id.aodSwitch),
            HomeNavViewBinding.bind(view.findViewById(R.id.navView)),
        )
    }
}
