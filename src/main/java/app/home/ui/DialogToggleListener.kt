/*
 * Opens a confirmation dialog when the user switches off one of the home screen toggles. Action 0
 * uses the activity's edge light dialog, 1 its notification dialog and any other value its AOD
 * dialog. Turning a switch on, or a null dialog, does nothing.
 */
package app.home.ui

import android.widget.CompoundButton
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.main_activities.HomeActivity

@Suppress("unused", "DEPRECATION")
class DialogToggleListener(val activity: HomeActivity, val action: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (action) {
            0 -> {
                // A change made in code, such as setting isChecked, is not a press, so it opens no
                // dialog.
                if (buttonView.isPressed) {
                    if (!isChecked) {
                        activity.edgeLightDialog?.show()
                    }
                }
            }

            1 -> {
                if (buttonView.isPressed) {
                    if (!isChecked) {
                        activity.notificationDialog?.show()
                    }
                }
            }

            else -> {
                if (buttonView.isPressed) {
                    if (!isChecked) {
                        activity.aodDialog?.show()
                    }
                }
            }
        }
    }

}
