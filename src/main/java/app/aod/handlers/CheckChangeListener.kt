/*
 * Carries a user's flip of a switch into screen state. On the clock settings dialog, it records
 * the new value in a display field of AnalogClockFragment, which the dialog's save button later
 * persists. On the colors screen, it stores the single-color flag at once and refreshes the host
 * activity. ClickActionListener creates one instance per dialog switch when it opens that dialog,
 * and the secondary constructor only reorders its arguments into the primary one.
 */
package app.aod.handlers

import android.widget.CompoundButton
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogClockFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments.ColorsFragment
import app.http.PreferenceStore
import databinding.DialogClockSettingsBinding
import edgebinding.FragmentColorsBinding

/**
 * target and extra change type by mode. Modes 0–2 take (DialogClockSettingsBinding,
 * AnalogClockFragment), and any other mode takes (ColorsFragment, FragmentColorsBinding). A wrong
 * pairing throws ClassCastException.
 */
class CheckChangeListener(
    private val mode: Int,
    private val target: Any,
    private val extra: Any
) : CompoundButton.OnCheckedChangeListener {

    // Called from the click listener: (settingsFragment, dialogBinding, 1/2)
    constructor(settingsFragment: AnalogClockFragment, dialogBinding: DialogClockSettingsBinding, mode: Int) :
        this(mode, dialogBinding, settingsFragment)

    /**
     * The cast for the chosen mode runs before the isPressed check, so a wrong pairing fails on
     * the first change event even when the button was not pressed.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> { // edge light switch
                val dialogBinding = target as DialogClockSettingsBinding
                val settingsFragment = extra as AnalogClockFragment
                // Only a change made by touch counts. setChecked from code, such as
                // ClickActionListener loading saved values, leaves isPressed false, so those loads
                // do not touch the fragment fields. Setting the switch to its own current value
                // does not call the listener again.
                if (buttonView.isPressed) {
                    if (isChecked) {
                        dialogBinding.edgeLightSwitch.setChecked(isChecked)
                        // Both branches end the same way: showEdgeLight equals isChecked and the
                        // switch shows it, and only the order of the two steps differs.
                        settingsFragment.showEdgeLight = isChecked
                    } else {
                        settingsFragment.showEdgeLight = isChecked
                        dialogBinding.edgeLightSwitch.setChecked(isChecked)
                    }
                }
            }
            1 -> { // date switch
                val settingsFragment = extra as AnalogClockFragment
                val dialogBinding = target as DialogClockSettingsBinding
                if (buttonView.isPressed) {
                    settingsFragment.showDate = isChecked
                    dialogBinding.dateSwitch.setChecked(isChecked)
                }
            }
            2 -> { // battery switch
                val settingsFragment = extra as AnalogClockFragment
                val dialogBinding = target as DialogClockSettingsBinding
                if (buttonView.isPressed) {
                    settingsFragment.showBattery = isChecked
                    dialogBinding.batterySwitch.setChecked(isChecked)
                }
            }
            else -> { // single color switch
                val fragment = target as ColorsFragment
                val colorsBinding = extra as FragmentColorsBinding
                if (buttonView.isPressed) {
                    if (isChecked) {
                        // The flag is stored immediately, unlike the clock dialog switches, which
                        // wait for save.
                        PreferenceStore(fragment.context).putBoolean("singleColor", true)
                        colorsBinding.colorSingleSwitch.setChecked(true)
                    } else {
                        PreferenceStore(fragment.context).putBoolean("singleColor", false)
                        colorsBinding.colorSingleSwitch.setChecked(false)
                    }
                    (fragment.activity as EdgeLightingMainActivity).refresh()
                    ColorsFragment.colorPicked = 1
                }
            }
        }
    }
}
