/*
 * Handles taps on the digital clock preview screen through one listener class, told apart by
 * index: 0 closes the screen, 1 applies the clock or asks for overlay permission, and any other
 * index closes the dialog and opens the system overlay settings. The apply path matches the
 * fragment's, but it has no tap debounce and does not set the "digital_clock" flag.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup

import com.applovin.mediation.adapters.a_2
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

import b5.OverlayDialogBinding
import app.http.PreferenceStore
import ka.AppInstance
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.runDelay
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.showProgressDialog
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.startLockscreenServiceIfNotRunning

class PreviewClickListener(private val activity: DigitalClockPreview, private val index: Int) :
    View.OnClickListener {
    public override fun onClick(v: View?) {
        when (this.index) {
            0 -> activity.finish()
            // When permission is missing, the OK button of the new dialog gets index 2, which
            // leads to the settings branch below.
            1 -> if (!Settings.canDrawOverlays(activity)) {
                val dialogBinding: OverlayDialogBinding =
                    OverlayDialogBinding.inflate(activity.layoutInflater)

                activity.dialog = Dialog(activity)
                activity.dialog?.window?.let { a_2.u(0, it) }
                activity.dialog?.window
                    ?.setBackgroundDrawableResource(R.drawable.round_bg_dialog_inset)
                activity.dialog?.setContentView(dialogBinding.root)
                activity.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                dialogBinding.btnOk.setOnClickListener(PreviewClickListener(activity, 2))

                activity.dialog?.show()
            } else {
                activity.showProgressDialog()
                PreferenceStore(activity).putInt("setAOD2", 3)
                // Copies the selected position into the active key, the same way as the fragment.
                PreferenceStore(activity).putInt(
                    "digital_clock_position_active",
                    PreferenceStore(activity).getInt("digital_clock_position")
                )
                activity.startLockscreenServiceIfNotRunning()
                activity.runDelay(DigitalClockPreviewCallback(activity))
            }

            else -> {
                // Reached through the dialog's OK button with index 2, or with any index other
                // than 0 or 1.
                activity.dialog?.dismiss()
                try {
                    val intent: Intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    // The "package:" URI opens the overlay setting for this app alone.
                    intent.setData(Uri.parse("package:" + activity.packageName))
                    AppInstance.getInstance().reloadAd()
                    // The result returns to the activity with request code 101; if no activity can
                    // handle the intent, the exception is printed and nothing else happens.
                    activity.startActivityForResult(intent, 101)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
