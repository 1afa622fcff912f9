package app.home.ui

import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.main_activities.HomeActivity
import y0.c_2

/**
 * Keeps the gray overlay in step with the drawer: it is hidden while the drawer moves and shown
 * once it comes to rest open.
 */
@Suppress("unused", "DEPRECATION")
class HomeDrawerListener(val activity: HomeActivity) : c_2 {
    override fun d(drawerView: View) {
    }

    // Drawer opened
    override fun a(drawerView: View) {
        activity.binding?.run {
            mGrayView?.visibility = View.VISIBLE
        }
    }

    // Drawer closed
    override fun b(drawerView: View) {
        activity.binding?.run {
            mGrayView?.visibility = View.GONE
        }
    }

    // Drawer state changed
    override fun c(newState: Int) {
        when (newState) {
            // At idle the overlay is shown only when a start-gravity drawer view exists and
            // DrawerLayout.m accepts it. A null drawer leaves the overlay unchanged.
            DrawerLayout.STATE_IDLE -> {
                val drawer = activity.binding?.mDrawerLayout?.e(Gravity.START)
                val isOpen = drawer != null && DrawerLayout.m(drawer)
                if (isOpen) {
                    activity.binding?.run {
                        mGrayView?.visibility = View.VISIBLE
                    }
                }
            }
            // The overlay is hidden during both drag and settle, and the idle branch restores it
            // if the drawer ends open.
            DrawerLayout.STATE_DRAGGING -> {
                activity.binding?.run {
                    mGrayView?.visibility = View.GONE
                }
            }
            DrawerLayout.STATE_SETTLING -> {
                activity.binding?.run {
                    mGrayView?.visibility = View.GONE
                }
            }
        }
    }

}
