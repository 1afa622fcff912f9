/*
 * Handles taps on the picture clock screen. Options 0 to 5 select a clock style, save and apply
 * it, and show its preview image. Option 6 opens the settings dialog with its edge light, date and
 * battery switches, and any other value asks for the overlay permission. For the dialog, the
 * switches are wired to PictureSwitchListener and the buttons to DialogButtonClickListener. The
 * *_temp keys are then seeded from the saved keys, so Save commits only what the user toggled.
 */
package solsavik

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import com.applovin.mediation.adapters.a_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.Target
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock.SolsaVikFragment
import core.AppInstance
import databinding.DialogClockSettingsBinding
import app.http.PreferenceStore

class SolsaVikClickListener(private val clockScreen: SolsaVikFragment, private val option : Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(option){
            0 -> {
                // Picking a style turns off the picture_clock flag. commit writes synchronously,
                // and nothing is written if the shared prefsEditor is null.
                SolsaVikFragment.prefsEditor?.putBoolean("picture_clock", false)?.commit()
                // The option index is both saved and applied before the preview loads, and the
                // number passed equals the case, so case 3 stores 3.
                clockScreen.saveClockOption(0)
                clockScreen.applyClockOption(0)
                // Without an attached activity the preview is not updated, though the option has
                // already been saved and applied above.
                clockScreen.activity?.let {
                    // Glide.with(activity) ties the load to the activity lifecycle. The preview is
                    // decoded at its original size and in ARGB_8888, keeping full colour instead
                    // of a smaller format.
                    val request = Glide.with(it).load(R.drawable.clock_style_1).apply(
                        a_2.t().format(
                            DecodeFormat.PREFER_ARGB_8888
                        ).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    )
                    // If binding or its previewImage is null, the request is built but never
                    // started.
                    clockScreen.binding?.previewImage?.let { image -> request.into(image) }
                }
            }

            // Same steps as option 0, with clock_style_2 as the preview.
            1 -> {
                SolsaVikFragment.prefsEditor?.putBoolean("picture_clock", false)?.commit()
                clockScreen.saveClockOption(1)
                clockScreen.applyClockOption(1)
                clockScreen.activity?.let {
                    val request = Glide.with(it).load(R.drawable.clock_style_2).apply(
                        a_2.t().format(
                            DecodeFormat.PREFER_ARGB_8888
                        ).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    )
                    clockScreen.binding?.previewImage?.let { image -> request.into(image) }
                }
            }

            // Same steps as option 0, with clock_style_3 as the preview.
            2 -> {
                SolsaVikFragment.prefsEditor?.putBoolean("picture_clock", false)?.commit()
                clockScreen.saveClockOption(2)
                clockScreen.applyClockOption(2)
                clockScreen.activity?.let {
                    val request = Glide.with(it).load(R.drawable.clock_style_3).apply(
                        a_2.t().format(
                            DecodeFormat.PREFER_ARGB_8888
                        ).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    )
                    clockScreen.binding?.previewImage?.let { image -> request.into(image) }
                }
            }

            // Same steps as option 0, with clock_style_4 as the preview.
            3 -> {
                SolsaVikFragment.prefsEditor?.putBoolean("picture_clock", false)?.commit()
                clockScreen.saveClockOption(3)
                clockScreen.applyClockOption(3)
                clockScreen.activity?.let {
                    val request = Glide.with(it).load(R.drawable.clock_style_4).apply(
                        a_2.t().format(
                            DecodeFormat.PREFER_ARGB_8888
                        ).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    )
                    clockScreen.binding?.previewImage?.let { image -> request.into(image) }
                }
            }

            // Same steps as option 0, with clock_style_5 as the preview.
            4 -> {
                SolsaVikFragment.prefsEditor?.putBoolean("picture_clock", false)?.commit()
                clockScreen.saveClockOption(4)
                clockScreen.applyClockOption(4)
                clockScreen.activity?.let {
                    val request = Glide.with(it).load(R.drawable.clock_style_5).apply(
                        a_2.t().format(
                            DecodeFormat.PREFER_ARGB_8888
                        ).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    )
                    clockScreen.binding?.previewImage?.let { image -> request.into(image) }
                }
            }

            // Same steps as option 0, but the preview is loaded from a numeric resource id rather
            // than a named drawable.
            5 -> {
                SolsaVikFragment.prefsEditor?.putBoolean("picture_clock", false)?.commit()
                clockScreen.saveClockOption(5)
                clockScreen.applyClockOption(5)
                clockScreen.activity?.let {
                    val request = Glide.with(it).load(2131231278).apply(
                        a_2.t().format(
                            DecodeFormat.PREFER_ARGB_8888
                        ).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    )
                    clockScreen.binding?.previewImage?.let { image -> request.into(image) }
                }
            }

            6 -> {
                // The dialog is built only while the fragment is shown and its view is visible; a
                // tap at any other time does nothing.
                if(clockScreen.isHidden != true && clockScreen.view?.isVisible == true) {
                    val dialogView =
                        DialogClockSettingsBinding.inflate(
                            LayoutInflater.from(clockScreen.context)
                        )
                    // One AlertDialog is created per tap, and that same instance is passed to both
                    // button listeners so either can dismiss it.
                    val dialogBuilder = AlertDialog.Builder(clockScreen.context)
                    dialogBuilder.setView(dialogView.root)
                    // Listeners are attached before the switches are set from the saved keys.
                    // Those programmatic changes still reach PictureSwitchListener, which ignores
                    // them because the switch is not pressed, so the *_temp keys are set from the
                    // saved keys below.
                    val dialog = dialogBuilder.create()
                    dialog?.window?.let { a_2.u(0, it) }
                    (dialogView.saveButton as TextView).setOnClickListener(
                        DialogButtonClickListener(
                            clockScreen,
                            dialog,
                            0
                        )
                    )
                    (dialogView.cancelButton as TextView).setOnClickListener(
                        DialogButtonClickListener(
                            clockScreen,
                            dialog,
                            1
                        )
                    )
                    (dialogView.edgeLightSwitch as SwitchCompat).setOnCheckedChangeListener(
                        PictureSwitchListener(
                            dialogView,
                            clockScreen
                        )
                    )
                    (dialogView.dateSwitch as SwitchCompat).setOnCheckedChangeListener(
                        PictureSwitchListener(
                            clockScreen,
                            dialogView,
                            PictureSwitchListener.SWITCH_DATE
                        )
                    )
                    (dialogView.batterySwitch as SwitchCompat).setOnCheckedChangeListener(
                        PictureSwitchListener(
                            clockScreen,
                            dialogView,
                            PictureSwitchListener.SWITCH_BATTERY
                        )
                    )
                    (dialogView.edgeLightSwitch as SwitchCompat).isChecked =
                        PreferenceStore(clockScreen.context).getBoolean(
                            "picture_edge_light"
                        )
                    (dialogView.dateSwitch as SwitchCompat).isChecked =
                        PreferenceStore(clockScreen.context).getBoolean(
                            "picture_date"
                        )
                    (dialogView.batterySwitch as SwitchCompat).isChecked =
                        PreferenceStore(clockScreen.context).getBoolean(
                            "picture_battery"
                        )
                    // Copies each saved key to its *_temp twin; for example, picture_date true
                    // makes picture_date_temp true. Save without touching a switch then commits
                    // the unchanged values rather than whatever a cancelled earlier dialog left
                    // behind.
                    for (key in listOf("picture_edge_light", "picture_date", "picture_battery")) {
                        PreferenceStore(clockScreen.context).putBoolean(key + "_temp", PreferenceStore(clockScreen.context).getBoolean(key))
                    }
                    // Shown only after the switches and the *_temp keys agree with the saved
                    // state.
                    dialog.show()
                }
            }

            else -> {
                // Any other option: the settings dialog held by the fragment is closed first, if
                // there is one.
                clockScreen.settingsDialog?.dismiss()
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    // The package: URI points the overlay settings screen at this app's own entry.
                    intent.data = Uri.parse("package:" + clockScreen.activity?.packageName)
                    AppInstance.instance().refresh()
                    // The result returns to the fragment's onActivityResult with request code 101.
                    clockScreen.startActivityForResult(intent, 101)
                } catch (e: Exception) {
                    // Any exception from building or starting the intent, such as no activity
                    // handling the overlay settings action, is only printed, and the dialog stays
                    // dismissed.
                    e.printStackTrace()
                }
            }
        }
    }
}
