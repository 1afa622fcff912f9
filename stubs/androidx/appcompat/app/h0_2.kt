// Stand-in for the shrunk build's merged broadcast receiver filed under appcompat's package
// (kind 17: the edge-lighting preview's battery state).
package androidx.appcompat.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.RotatingGradientViewPreview

class h0_2(private val target: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            17 -> {
                val view = target as RotatingGradientViewPreview
                val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
                view.acCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC
                view.usbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB
                view.setCharging(view.acCharge || view.usbCharge)
            }
        }
    }
}
