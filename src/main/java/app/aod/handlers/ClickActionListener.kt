/*
 * Handles clicks on the analog clock settings screen. Six modes move the clock to a position, one
 * opens the clock settings dialog and wires its buttons and switches, and any other mode sends the
 * user to the system screen for drawing over other apps. Position clicks share lastClickTime on
 * AnalogClockFragment as a debounce. The dialog path must attach the switch listeners, load saved
 * values into the switches, and then copy them into the fragment's show fields before showing,
 * because DialogButtonListener saves from those fields.
 */
package app.aod.handlers

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogClockFragment
import databinding.DialogClockSettingsBinding
import premium.AppInstance

class ClickActionListener(
    private val settingsFragment: AnalogClockFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // A click within 200 ms of the last accepted one is dropped and does not move
                // lastClickTime. With lastClickTime 1000, a click at 1150 gives 150 and is
                // ignored, and one at 1250 is accepted and sets lastClickTime to 1250. Modes 0 to
                // 5 differ only in the position they pass.
                if (SystemClock.elapsedRealtime() - settingsFragment.lastClickTime >= 200) {
                    settingsFragment.lastClickTime = SystemClock.elapsedRealtime()
                    settingsFragment.setClockPosition(0)
                }
            }
            1 -> {
                if (SystemClock.elapsedRealtime() - settingsFragment.lastClickTime >= 200) {
                    settingsFragment.lastClickTime = SystemClock.elapsedRealtime()
                    settingsFragment.setClockPosition(1)
                }
            }
            2 -> {
                if (SystemClock.elapsedRealtime() - settingsFragment.lastClickTime >= 200) {
                    settingsFragment.lastClickTime = SystemClock.elapsedRealtime()
                    settingsFragment.setClockPosition(2)
                }
            }
            3 -> {
                if (SystemClock.elapsedRealtime() - settingsFragment.lastClickTime >= 200) {
                    settingsFragment.lastClickTime = SystemClock.elapsedRealtime()
                    settingsFragment.setClockPosition(3)
                }
            }
            4 -> {
                if (SystemClock.elapsedRealtime() - settingsFragment.lastClickTime >= 200) {
                    settingsFragment.lastClickTime = SystemClock.elapsedRealtime()
                    settingsFragment.setClockPosition(4)
                }
            }
            5 -> {
                if (SystemClock.elapsedRealtime() - settingsFragment.lastClickTime >= 200) {
                    settingsFragment.lastClickTime = SystemClock.elapsedRealtime()
                    settingsFragment.setClockPosition(5)
                }
            }
            6 -> {
                // The dialog opens only while the fragment is not hidden and its root view is
                // visible; otherwise the click does nothing.
                if ((!settingsFragment.isHidden) && settingsFragment.view?.visibility == View.VISIBLE) {
                    val dialogBinding = DialogClockSettingsBinding.inflate(
                        LayoutInflater.from(
                            settingsFragment.context
                        )
                    )
                    val builder = AlertDialog.Builder(settingsFragment.context)
                    builder.setView(dialogBinding.root)
                    val dialog = builder.create()
                    dialog?.window?.let { com.applovin.mediation.adapters.a_2.u(0, it) }
                    // Save gets mode 0 and cancel mode 1, and both hold the same dialog so either
                    // can dismiss it.
                    dialogBinding.saveButton.setOnClickListener(
                        DialogButtonListener(settingsFragment, dialog, 0)
                    )
                    dialogBinding.cancelButton.setOnClickListener(
                        DialogButtonListener(settingsFragment, dialog, 1)
                    )
                    dialogBinding.edgeLightSwitch.setOnCheckedChangeListener(CheckChangeListener(0, dialogBinding,
                        settingsFragment
                    ))
                    dialogBinding.dateSwitch.setOnCheckedChangeListener(CheckChangeListener(settingsFragment, dialogBinding, 1))
                    dialogBinding.batterySwitch.setOnCheckedChangeListener(CheckChangeListener(settingsFragment, dialogBinding, 2))
                    // These setChecked calls run after the listeners are attached, but since the
                    // switch is not pressed the listeners ignore them. Each key defaults to false
                    // when absent.
                    dialogBinding.edgeLightSwitch.setChecked(
                        settingsFragment.getPreferences().getBoolean(
                            "analog_edge_light",
                            false
                        )
                    )
                    dialogBinding.dateSwitch.setChecked(
                        settingsFragment.getPreferences().getBoolean(
                            "analog_date",
                            false
                        )
                    )
                    dialogBinding.batterySwitch.setChecked(settingsFragment.getPreferences().getBoolean("analog_battery", false))
                    // Save writes these fields, so they start from the values the switches show.
                    settingsFragment.showEdgeLight = dialogBinding.edgeLightSwitch.isChecked
                    settingsFragment.showDate = dialogBinding.dateSwitch.isChecked
                    settingsFragment.showBattery = dialogBinding.batterySwitch.isChecked
                    dialog.show()
                }
            }
            else -> {
                // Any open settings dialog is closed before leaving for the system screen.
                settingsFragment.settingsDialog?.dismiss()
                try {
                    val intent =
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                            data = Uri.parse("package:" + settingsFragment.activity?.packageName)
                            // Runs while the intent is built, so before the activity launch below.
                            AppInstance.getInstance().prepareForExternalActivity()
                        }
                    // The fragment receives the outcome under request code 101.
                    settingsFragment.startActivityForResult(intent, 101)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
