package app.aod.handlers

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogClockFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.EdgeLightingMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments.ColorsFragment
import app.http.PreferenceStore
import databinding.ClockViewUtils
import edgebinding.FragmentColorsBinding

/**
 * target and extra change type by mode. Modes 0–2 take (ClockViewUtils, AnalogClockFragment), and
 * any other mode takes (ColorsFragment, FragmentColorsBinding). A wrong pairing throws
 * ClassCastException.
 */
class CheckChangeListener(
    private val mode: Int,
    private val target: Any,
    private val extra: Any
) : CompoundButton.OnCheckedChangeListener {

    // Called from the click listener: (settingsFragment, dialogBinding, 1/2)
    constructor(settingsFragment: AnalogClockFragment, dialogBinding: ClockViewUtils, mode: Int) :
        this(mode, dialogBinding, settingsFragment)

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> { // edge light switch
                val dialogBinding = target as ClockViewUtils
                val settingsFragment = extra as AnalogClockFragment
                // Only user presses count. Programmatic setChecked calls, including the ones in
                // these branches, re-enter with isPressed false and are ignored.
                if (buttonView.isPressed) {
                    if (isChecked) {
                        (dialogBinding.edgeLightSwitch as SwitchCompat).setChecked(isChecked)
                        settingsFragment.showBatteryIndicator = isChecked
                    } else {
                        settingsFragment.showBatteryIndicator = isChecked
                        (dialogBinding.edgeLightSwitch as SwitchCompat).setChecked(isChecked)
                    }
                }
            }
            1 -> { // date switch
                val settingsFragment = extra as AnalogClockFragment
                val dialogBinding = target as ClockViewUtils
                if (buttonView.isPressed) {
                    settingsFragment.showDateInfo = isChecked
                    (dialogBinding.dateSwitch as SwitchCompat).setChecked(isChecked)
                }
            }
            2 -> { // battery switch
                val settingsFragment = extra as AnalogClockFragment
                val dialogBinding = target as ClockViewUtils
                if (buttonView.isPressed) {
                    settingsFragment.showTimeInfo = isChecked
                    (dialogBinding.batterySwitch as SwitchCompat).setChecked(isChecked)
                }
            }
            else -> { // single color switch
                val fragment = target as ColorsFragment
                val colorsBinding = extra as FragmentColorsBinding
                if (buttonView.isPressed) {
                    if (isChecked) {
                        // A new PreferenceStore is created on each toggle from the fragment's
                        // context.
                        PreferenceStore(fragment.context).putBoolean("singleColor", true)
                        (colorsBinding.colorSingleSwitch as SwitchCompat).setChecked(true)
                    } else {
                        PreferenceStore(fragment.context).putBoolean("singleColor", false)
                        (colorsBinding.colorSingleSwitch as SwitchCompat).setChecked(false)
                    }
                    (fragment.activity as EdgeLightingMainActivity).refresh()
                    // The flag is set after refresh, so refresh runs before colorPicked becomes 1.
                    ColorsFragment.colorPicked = 1
                }
            }
        }
    }
}
