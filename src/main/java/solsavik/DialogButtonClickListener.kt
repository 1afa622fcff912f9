/*
 * Handles the Save and Cancel buttons of the picture clock settings dialog. Mode 0 copies each
 * *_temp switch state into its saved key, then updates the clock screen's battery and date views
 * from the saved keys. Any other mode only closes the dialog. The *_temp keys read here are
 * written by PictureSwitchListener while the dialog is open.
 */
package solsavik

import android.app.AlertDialog
import android.view.View
import androidx.core.view.isVisible
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock.SolsaVikFragment
import app.http.PreferenceStore

class DialogButtonClickListener(
    private val clockScreen: SolsaVikFragment,
    private val dialog: AlertDialog?,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The dialog is dismissed only while the fragment is shown and its view is
                // visible; otherwise it stays open, but the values below are still committed.
                if(clockScreen.isHidden != true && clockScreen.view?.isVisible == true) {
                    dialog?.dismiss()
                }
                // Commit the temporary switch states chosen in the dialog
                PreferenceStore(clockScreen.context).putBoolean(
                    "picture_edge_light",
                    PreferenceStore(clockScreen.context).getBoolean(
                        "picture_edge_light_temp"
                    )
                )
                PreferenceStore(clockScreen.context).putBoolean(
                    "picture_date",
                    PreferenceStore(clockScreen.context).getBoolean(
                        "picture_date_temp"
                    )
                )
                PreferenceStore(clockScreen.context).putBoolean(
                    "picture_battery",
                    PreferenceStore(clockScreen.context).getBoolean(
                        "picture_battery_temp"
                    )
                )
                // Visibility is read back from the saved key just written, so the screen matches
                // what was committed. INVISIBLE keeps the views' layout space, unlike GONE. If
                // binding is null, nothing changes on screen, but the preferences are still saved.
                if (PreferenceStore(clockScreen.context).getBoolean("picture_battery")) {
                    clockScreen.binding?.batteryLayout?.visibility = View.VISIBLE
                    clockScreen.binding?.batteryImage?.visibility = View.VISIBLE
                    clockScreen.binding?.batteryLoader?.visibility = View.VISIBLE
                } else {
                    clockScreen.binding?.batteryLayout?.visibility = View.INVISIBLE
                    clockScreen.binding?.batteryImage?.visibility = View.INVISIBLE
                    clockScreen.binding?.batteryLoader?.visibility = View.INVISIBLE
                }
                if (PreferenceStore(clockScreen.context).getBoolean("picture_date")) {
                    clockScreen.binding?.dateLayout?.visibility = View.VISIBLE
                } else {
                    clockScreen.binding?.dateLayout?.visibility = View.INVISIBLE
                }
            }

            else -> {
                // Cancel leaves the *_temp keys as the switches set them; the next opening of
                // the dialog sets them again from the saved keys.
                if(clockScreen.isHidden != true && clockScreen.view?.isVisible == true) {
                    dialog?.dismiss()
                }
            }
        }
    }
}
