/*
 * Records each settings switch toggle into a *_temp preference while the dialog is open, and mode
 * picks which switch and key a listener serves. The saved keys are left untouched until
 * DialogButtonClickListener commits them on Save.
 */
package solsavik

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock.SolsaVikFragment
import databinding.DialogClockSettingsBinding
import app.http.PreferenceStore

class PictureSwitchListener(private val clockScreen: SolsaVikFragment, private val binding : DialogClockSettingsBinding, private val mode : Int) : CompoundButton.OnCheckedChangeListener{

    companion object{
        const val SWITCH_EDGE_LIGHT = 0
        const val SWITCH_DATE = 1
        const val SWITCH_BATTERY = 2
    }

    /**
     * Two-argument form for the edge light switch, with mode fixed to SWITCH_EDGE_LIGHT.
     */
    constructor(binding: DialogClockSettingsBinding, clockScreen: SolsaVikFragment) : this(clockScreen, binding, SWITCH_EDGE_LIGHT)
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (mode) {
            SWITCH_EDGE_LIGHT -> {
                // isPressed is true only for a touch by the user, so programmatic isChecked
                // changes, such as the initial ones when the dialog opens, write nothing.
                if (buttonView?.isPressed == true) {
                    (binding.edgeLightSwitch as SwitchCompat).isChecked = isChecked
                    PreferenceStore(clockScreen.context).putBoolean(
                        "picture_edge_light_temp",
                        isChecked
                    )
                }
            }

            SWITCH_DATE -> {
                if (buttonView?.isPressed == true) {
                    PreferenceStore(clockScreen.context).putBoolean(
                        "picture_date_temp",
                        isChecked
                    )
                    (binding.dateSwitch as SwitchCompat).isChecked = isChecked
                }
            }

            else -> {
                // Reached for SWITCH_BATTERY and for any other mode value.
                if (buttonView?.isPressed == true) {
                    PreferenceStore(clockScreen.context).putBoolean(
                        "picture_battery_temp",
                        isChecked
                    )
                    (binding.batterySwitch as SwitchCompat).isChecked = isChecked
                }
            }
        }
    }
}
