package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

import com.applovin.mediation.adapters.a_2
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

import b5.OverlayDialogBinding
import app.http.PreferenceStore
import ka.AppInstance
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.runDelay
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.showProgressDialog
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.startLockscreenServiceIfNotRunning

/**
 * Handles clicks in DigitalClockPreview. Index 0 closes it, 1 applies the stored position, and any
 * other index dismisses the dialog and opens the overlay permission screen.
 */
class PreviewClickListener(private val context: DigitalClockPreview, private val index: Int) :
    View.OnClickListener {
    public override fun onClick(v: View?) {
        when (this.index) {
            0 -> context.finish()
            // Without overlay permission nothing is stored. The OK button is wired with index 2,
            // which falls to the else branch.
            1 -> if (!Settings.canDrawOverlays(context)) {
                val dialogBinding: OverlayDialogBinding =
                    OverlayDialogBinding.inflate(context.layoutInflater)

                // Create dialog
                context.dialog = Dialog(context)
                context.dialog?.window?.let { a_2.u(0, it) }
                context.dialog?.window
                    ?.setBackgroundDrawableResource(R.drawable.round_bg_dialog_inset)
                context.dialog?.setContentView(dialogBinding.root)
                context.dialog?.window?.setLayout(-1, -2) // Set to full width

                // Get references to dialog views
                val btnOk = dialogBinding.btnOk
                // Set listeners for the buttons
                btnOk.setOnClickListener(PreviewClickListener(context, 2))

                // Show the dialog
                context.dialog?.show()
            } else {
                context.showProgressDialog()
                // Writes the same keys as the fragment's apply, so both screens leave the same
                // active position.
                PreferenceStore(context).putInt("setAOD2", 3)
                PreferenceStore(context).put(
                    "digital_clock_position_active",
                    PreferenceStore(context).getInt("digital_clock_position")
                )
                context.startLockscreenServiceIfNotRunning()
                context.runDelay(DigitalClockPreviewCallback(context))
            }

            else -> {
                context.dialog?.dismiss()
                // If the settings screen cannot be opened, startActivityForResult throws and the
                // error is only printed.
                try {
                    val intent: Intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    // The "package:" URI opens this app's own entry instead of the full list.
                    intent.setData(Uri.parse("package:" + context.getPackageName()))
                    AppInstance.getInstance().reloadAd()
                    context.startActivityForResult(intent, 101)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
