/*
 * Wraps dialog_clock_settings: inflate builds the tree with no parent, leaving the caller to place
 * it, and bind finds the save and cancel buttons and the three switches.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

/** View binding of dialog_clock_settings: the clock settings dialog (edge light, date, battery). */
class DialogClockSettingsBinding(
    val root: View,
    val saveButton: TextView,
    val cancelButton: TextView,
    val edgeLightSwitch: SwitchCompat,
    val dateSwitch: SwitchCompat,
    val batterySwitch: SwitchCompat
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogClockSettingsBinding =
            bind(inflater.inflate(R.layout.dialog_clock_settings, null, false))

        /**
         * Unlike the screen bindings, the root stays a plain View with no cast, so the layout's
         * root element may be of any type.
         */
        @JvmStatic
        fun bind(view: View): DialogClockSettingsBinding = DialogClockSettingsBinding(
            view, view.findViewById(R.id.saveButton), view.findViewById(R.id.cancelButton),
            view.findViewById(R.id.edgeLightSwitch), view.findViewById(R.id.dateSwitch),
            view.findViewById(R.id.batterySwitch)
        )
    }
}
