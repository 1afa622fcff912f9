/*
 * Handles the save and cancel buttons of the analog clock settings dialog. Save writes the three
 * show fields, set by the dialog's switches, to preferences, while cancel writes nothing. Both
 * then set battery and date view visibility from the stored values, so after cancel the clock
 * keeps showing what was last saved.
 */
package app.aod.handlers

import android.app.AlertDialog
import android.view.View
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogClockFragment

class DialogButtonListener(
    private val settingsFragment: AnalogClockFragment,
    private val dialog: AlertDialog?,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Save dismisses first, and only while the fragment is shown with a visible view;
                // the preference writes below run either way.
                if (!settingsFragment.isHidden) {
                    val view = settingsFragment.view
                    if (view?.visibility == View.VISIBLE) {
                        dialog?.dismiss()
                    }
                }
                // Each key is written from the fragment field that its switch listener sets.
                settingsFragment.getPreferences().edit()
                    .putBoolean(
                        "analog_edge_light",
                        settingsFragment.showEdgeLight
                    ).apply()
                settingsFragment.getPreferences().edit()
                    .putBoolean(
                        "analog_battery",
                        settingsFragment.showBattery
                    ).apply()
                settingsFragment.getPreferences().edit()
                    .putBoolean(
                        "analog_date",
                        settingsFragment.showDate
                    ).apply()

                // Reading straight back after apply() works because SharedPreferences updates its
                // in-memory values before the asynchronous disk write. True shows the percentage,
                // icon and charging indicator, and false hides them with INVISIBLE, which keeps
                // their layout space.
                if (settingsFragment.getPreferences().getBoolean("analog_battery", false)) {
                    settingsFragment.binding?.batteryPercentage?.visibility = View.VISIBLE
                    settingsFragment.binding?.batteryImg?.visibility = View.VISIBLE
                    settingsFragment.binding?.chargingIndicator?.visibility = View.VISIBLE
                } else {
                    settingsFragment.binding?.batteryPercentage?.visibility = View.INVISIBLE
                    settingsFragment.binding?.batteryImg?.visibility = View.INVISIBLE
                    settingsFragment.binding?.chargingIndicator?.visibility = View.INVISIBLE
                }
                // The day view follows analog_date the same way, and a null binding skips every
                // visibility change.
                if (settingsFragment.getPreferences().getBoolean("analog_date", false)) {
                    settingsFragment.binding?.timeDay?.visibility = View.VISIBLE
                } else {
                    settingsFragment.binding?.timeDay?.visibility = View.INVISIBLE
                }
            }
            else -> {
                // Cancel leaves the show fields as the switches set them, but ClickActionListener
                // reloads them from preferences each time the dialog opens.
                if (settingsFragment.getPreferences().getBoolean("analog_battery", false)) {
                    settingsFragment.binding?.batteryPercentage?.visibility = View.VISIBLE
                    settingsFragment.binding?.batteryImg?.visibility = View.VISIBLE
                    settingsFragment.binding?.chargingIndicator?.visibility = View.VISIBLE
                } else {
                    settingsFragment.binding?.batteryPercentage?.visibility = View.INVISIBLE
                    settingsFragment.binding?.batteryImg?.visibility = View.INVISIBLE
                    settingsFragment.binding?.chargingIndicator?.visibility = View.INVISIBLE
                }
                if (!settingsFragment.getPreferences().getBoolean("analog_date", false)) {
                    settingsFragment.binding?.timeDay?.visibility = View.INVISIBLE
                } else {
                    settingsFragment.binding?.timeDay?.visibility = View.VISIBLE
                }
                // Cancel dismisses last, under the same shown-and-visible check as save.
                if (!settingsFragment.isHidden && settingsFragment.view?.visibility == View.VISIBLE) {
                    dialog?.dismiss()
                }
            }
        }
    }
}
