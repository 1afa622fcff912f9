/*
 * Runs one of two actions on the edge-light activity, chosen by kind. 0 finishes it, and any other
 * value adds window flags so it shows over the lock screen, turns the screen on, keeps it on and
 * dismisses the keyguard.
 */
package app.aod

import android.view.WindowManager
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_light_service.NotificationEdgeLightAOD

class AodWindowRunnable(
    val owner: NotificationEdgeLightAOD,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                owner.finish()
            }
            else -> {
                owner.window.addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                )
            }
        }
    }
}
