package app.aod.handlers

import android.app.AlertDialog
import android.view.View
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogClockFragment

/**
 * Mode 0 is the positive (save) button. Any other mode is the negative button.
 */
class DialogButtonListener(
    private val settingsFragment: AnalogClockFragment,
    private val dialog: AlertDialog?,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (!settingsFragment.isHidden) {
                    val view = settingsFragment.view
                    if (view?.visibility == View.VISIBLE) {
                        // The dismiss is skipped when the fragment is hidden or its view is not
                        // visible, but the save below still runs.
                        dialog?.dismiss()
                    }
                }
                // Each key is written from the fragment field that its switch listener sets. The
                // edge light switch sets showBatteryIndicator, the battery switch sets
                // showTimeInfo, and the date switch sets showDateInfo.
                settingsFragment.preferences.edit()
                    .putBoolean(
                        "analog_edge_light",
                        settingsFragment.showBatteryIndicator
                    ).apply()
                settingsFragment.preferences.edit()
                    .putBoolean(
                        "analog_battery",
                        settingsFragment.showTimeInfo
                    ).apply()
                settingsFragment.preferences.edit()
                    .putBoolean(
                        "analog_date",
                        settingsFragment.showDateInfo
                    ).apply()

                // These reads follow apply(), which updates the in-memory preferences at once. The
                // views therefore reflect the values just saved.
                if (settingsFragment.preferences.getBoolean("analog_battery", false)) {
                    // INVISIBLE rather than GONE keeps the layout space reserved, so the clock
                    // does not shift when these are toggled.
                    settingsFragment.binding?.batteryContainer?.visibility = View.VISIBLE
                    settingsFragment.binding?.batteryIcon?.visibility = View.VISIBLE
                    settingsFragment.binding?.batteryLoader?.visibility = View.VISIBLE
                } else {
                    settingsFragment.binding?.batteryContainer?.visibility = View.INVISIBLE
                    settingsFragment.binding?.batteryIcon?.visibility = View.INVISIBLE
                    settingsFragment.binding?.batteryLoader?.visibility = View.INVISIBLE
                }
                if (settingsFragment.preferences.getBoolean("analog_date", false)) {
                    settingsFragment.binding?.dateView?.visibility = View.VISIBLE
                } else {
                    settingsFragment.binding?.dateView?.visibility = View.INVISIBLE
                }
            }
            else -> {
                if (!settingsFragment.preferences.getBoolean("analog_battery", false)) {
                    settingsFragment.binding?.batteryContainer?.visibility = View.VISIBLE
                    settingsFragment.binding?.batteryIcon?.visibility = View.VISIBLE
                    settingsFragment.binding?.batteryLoader?.visibility = View.VISIBLE
                } else {
                    settingsFragment.binding?.batteryContainer?.visibility = View.INVISIBLE
                    settingsFragment.binding?.batteryIcon?.visibility = View.INVISIBLE
                    settingsFragment.binding?.batteryLoader?.visibility = View.INVISIBLE
                }
                if (settingsFragment.preferences.getBoolean("analog_date", false)) {
                    settingsFragment.binding?.dateView?.visibility = View.INVISIBLE
                } else {
                    settingsFragment.binding?.dateView?.visibility = View.VISIBLE
                }
                // Here the views are updated before the dialog is dismissed, the reverse of the
                // save path.
                if (!settingsFragment.isHidden && settingsFragment.view?.visibility == View.VISIBLE) {
                    dialog?.dismiss()
                }
            }
        }
    }
}
