package digitalclock

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import app.http.PreferenceStore
import com.applovin.mediation.adapters.a_2
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock.DigitalClockFragment
import com.zipoapps.premiumhelper.PremiumHelper
import databinding.DialogClockSettingsBinding

/**
 * Clicks of the digital clock screen, laid out as the analog and picture clocks' are: 0..5 choose
 * a style, 6 opens the settings dialog, any other the overlay permission screen (request 101).
 */
class OptionClickListener(private val fragment: DigitalClockFragment, private val option: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (option) {
            in 0..5 -> {
                // A newly chosen style is not applied yet, as the picture clock's choice does.
                DigitalClockFragment.prefsEditor?.putBoolean("digital_clock", false)?.commit()
                fragment.savePosition(option)
            }

            6 -> if (!fragment.isHidden && fragment.view?.visibility == View.VISIBLE) showSettings()

            else -> {
                fragment.dialog?.dismiss()
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + fragment.activity?.packageName))
                    PremiumHelper.getInstance().ignoreNextAppStart()
                    fragment.startActivityForResult(intent, 101)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The settings dialog starts from "digital_edge_light", "digital_date" and "digital_battery";
     * Save keeps the switches there and shows the face again with them, Cancel only closes.
     */
    private fun showSettings() {
        val ctx = fragment.requireContext()
        val store = PreferenceStore(ctx)
        val dialogBinding = DialogClockSettingsBinding.inflate(LayoutInflater.from(ctx))
        val dialog = AlertDialog.Builder(ctx).setView(dialogBinding.root).create()
        dialog.window?.let { a_2.u(0, it) }
        dialogBinding.edgeLightSwitch.isChecked = store.getBoolean("digital_edge_light")
        dialogBinding.dateSwitch.isChecked = store.getBoolean("digital_date")
        dialogBinding.batterySwitch.isChecked = store.getBoolean("digital_battery")
        dialogBinding.saveButton.setOnClickListener {
            store.putBoolean("digital_edge_light", dialogBinding.edgeLightSwitch.isChecked)
            store.putBoolean("digital_date", dialogBinding.dateSwitch.isChecked)
            store.putBoolean("digital_battery", dialogBinding.batterySwitch.isChecked)
            dialog.dismiss()
            fragment.savePosition(store.getInt("digital_clock_position"))
        }
        dialogBinding.cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
