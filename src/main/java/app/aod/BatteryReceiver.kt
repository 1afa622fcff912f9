/*
 * Turns each battery broadcast into a percentage and a charging flag, then passes them by kind to
 * the owner's current views through show. For kind 17 it passes the plug state to the preview
 * instead. An owner whose binding is null gets nothing, and a kind that matches no branch is
 * ignored.
 */
package app.aod

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import android.widget.TextView
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogAODActivityMain
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogClockFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock.PictureAODMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock.SolsaVikFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.RotatingGradientViewPreview
import digitalclock.DigitalFaceFragment
import digitalclock.SecondDigitalClockFragment
import digitalclock.ThirdDigitalClockFragment

/**
 * The app's battery receivers, merged under one name: on ACTION_BATTERY_CHANGED the owner's battery
 * row shows the level in percent, and its charging indicator shows while the row is shown and the
 * battery charges. kind names the owner: 4 AnalogClockFragment, 5 AnalogAODActivityMain,
 * 6 PictureAODMainActivity, 7 SolsaVikFragment, 12 ThirdDigitalClockFragment,
 * 13 SecondDigitalClockFragment, 14 the other digital faces, 17 RotatingGradientViewPreview.
 */
class BatteryReceiver(private val owner: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing, zero or negative scale falls back to 100, so the division below never divides
        // by zero.
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100).takeIf { it > 0 } ?: 100
        // Integer division truncates: level 45 of scale 50 gives 4500 / 50 = 90, and level 1 of
        // scale 3 gives 33.
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // A full status also counts as charging.
        val charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        when (kind) {
            // binding?.run skips the update whenever the owner's binding is null.
            4 -> (owner as AnalogClockFragment).binding?.run { show(batteryPercentage, chargingIndicator, level, charging) }
            5 -> (owner as AnalogAODActivityMain).binding?.run { show(batteryPercentage, chargingIndicator, level, charging) }
            6 -> (owner as PictureAODMainActivity).binding?.run { show(batteryPercentage, chargingIndicator, level, charging) }
            // This owner's row uses batteryLayout and batteryLoader in place of a percentage text
            // and a charging indicator.
            7 -> (owner as SolsaVikFragment).binding?.run { show(batteryLayout, batteryLoader, level, charging) }
            12 -> (owner as ThirdDigitalClockFragment).binding?.run { show(batteryPercentage, chargingIndicator, level, charging) }
            13 -> (owner as SecondDigitalClockFragment).binding?.run { show(batteryPercentage, chargingIndicator, level, charging) }
            14 -> (owner as DigitalFaceFragment).binding?.run { show(batteryPercentage, chargingIndicator, level, charging) }
            17 -> (owner as RotatingGradientViewPreview).run {
                // Here the plug type decides, not the status. Only AC or USB count as charging, so
                // any other plug value leaves both flags false.
                val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
                acCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC
                usbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB
                setCharging(acCharge || usbCharge)
            }
        }
    }

    private fun show(percentage: TextView, indicator: View, level: Int, charging: Boolean) {
        percentage.text = "$level%"
        // The indicator follows charging only while the percentage is shown. While the percentage
        // is hidden, the indicator keeps whatever visibility it had.
        if (percentage.visibility == View.VISIBLE) {
            indicator.visibility = if (charging) View.VISIBLE else View.INVISIBLE
        }
    }
}
