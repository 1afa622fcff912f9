/*
 * Keeps the home screen's gray overlay in step with the navigation drawer. The overlay is shown
 * when the drawer opens, hidden while the drawer is dragged or settling, and shown again at idle
 * if the start drawer is open. A null binding or overlay makes every callback do nothing.
 */
package app.home.ui

import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.main_activities.HomeActivity

@Suppress("unused", "DEPRECATION")
class HomeDrawerListener(val activity: HomeActivity) : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    // Drawer opened
    override fun onDrawerOpened(drawerView: View) {
        activity.binding?.run {
            mGrayView?.visibility = View.VISIBLE
        }
    }

    // Drawer closed
    override fun onDrawerClosed(drawerView: View) {
        activity.binding?.run {
            mGrayView?.visibility = View.GONE
        }
    }

    // Drawer state changed
    override fun onDrawerStateChanged(newState: Int) {
        when (newState) {
            // At idle the overlay is shown only when the start drawer is open; otherwise it is
            // left unchanged.
            DrawerLayout.STATE_IDLE -> {
                val isOpen = activity.binding?.mDrawerLayout?.isDrawerOpen(Gravity.START) == true
                if (isOpen) {
                    activity.binding?.run {
                        mGrayView?.visibility = View.VISIBLE
                    }
                }
            }
            // Dragging and settling both hide the overlay, so during a swipe either way it stays
            // hidden until onDrawerOpened or the idle check brings it back.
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
