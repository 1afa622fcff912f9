package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.aod.BatteryReceiver
import androidx.fragment.app.Fragment
import app.http.PreferenceStore
import b5.OverlayDialogBinding
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.constant.ToastHolder
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.dismissProgressDialog
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.runDelay
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.showDateAndBattery
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.showProgressDialog
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.startLockscreenServiceIfNotRunning
import databinding.PictureClockBinding
import solsavik.SolsaVikClickListener

/**
 * The picture clock page of the AOD screen: six picture styles ("picture_clock_position"), the
 * settings dialog and apply, which makes the chosen style the lock-screen AOD ("setAOD2" = 2).
 * The "picture_clock" flag, kept in its own file, marks the shown style as applied.
 */
class SolsaVikFragment : Fragment() {
    var binding: PictureClockBinding? = null
    var settingsDialog: Dialog? = null
    var lastClickTime: Long = 0L
    private val batteryReceiver = BatteryReceiver(this, 7)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = PictureClockBinding.inflate(inflater, container)
        binding = b
        val ctx = requireContext()
        prefs = ctx.getSharedPreferences("picture_clock", Context.MODE_PRIVATE)
        prefsEditor = prefs?.edit()
        b.styleCards.forEachIndexed { i, card -> card.setOnClickListener(SolsaVikClickListener(this, i)) }
        b.settingClock.setOnClickListener(SolsaVikClickListener(this, 6))
        val store = PreferenceStore(ctx)
        val position = store.getInt("picture_clock_position")
        b.previewImage.setImageResource(STYLES[if (position in STYLES.indices) position else 0])
        applyClockOption(position)
        if (DateFormat.is24HourFormat(ctx)) b.hours.format24Hour = "HH:mm" else b.hours.format12Hour = "hh:mm"
        showDateAndBattery(store, b.dateLayout, "picture_date", "picture_battery", b.batteryLayout, b.batteryImage, b.batteryLoader)
        ctx.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        return b.root
    }

    fun saveClockOption(position: Int) {
        PreferenceStore(context).putInt("picture_clock_position", position)
    }

    /** Shows the mark of the style at position only; other values leave the marks as they are. */
    fun applyClockOption(position: Int) {
        val marks = binding?.styleMarks ?: return
        if (position !in marks.indices) return
        marks.forEachIndexed { i, mark -> mark.visibility = if (i == position) View.VISIBLE else View.GONE }
    }

    /**
     * Applies the shown style as the lock-screen AOD, as the digital and analog clocks do: taps
     * less than 1 s apart are dropped, the overlay permission is asked for first, and a style
     * already applied only gets a message.
     */
    fun applyPictureClock() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
        lastClickTime = SystemClock.elapsedRealtime()
        val ctx = context ?: return
        if (!Settings.canDrawOverlays(ctx)) {
            showOverlayPermissionDialog()
            return
        }
        if (prefs?.getBoolean("picture_clock", false) == true) {
            ToastHolder.show(ctx, R.string.aod_applied_already)
            return
        }
        activity?.showProgressDialog()
        prefsEditor?.putBoolean("picture_clock", true)?.commit()
        val store = PreferenceStore(ctx)
        store.putInt("setAOD2", 2)
        store.putInt("picture_clock_position_active", store.getInt("picture_clock_position"))
        ctx.startLockscreenServiceIfNotRunning()
        runDelay(2000L) {
            activity?.dismissProgressDialog()
            context?.let { ToastHolder.show(it, R.string.aod_applied) }
        }
    }

    fun showOverlayPermissionDialog() {
        val dialogBinding = OverlayDialogBinding.inflate(layoutInflater)
        settingsDialog = Dialog(requireContext()).apply {
            window?.let { com.applovin.mediation.adapters.a_2.u(0, it) }
            window?.setBackgroundDrawableResource(R.drawable.round_bg_dialog_inset)
            setContentView(dialogBinding.root)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialogBinding.btnOk.setOnClickListener(SolsaVikClickListener(this, 7))
        settingsDialog?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.unregisterReceiver(batteryReceiver)
    }

    companion object {
        /** The "picture_clock" preferences file, opened when the view is made. */
        var prefs: SharedPreferences? = null
        @JvmField
        var prefsEditor: SharedPreferences.Editor? = null

        /** The pictures of the six styles, in card order. */
        val STYLES = intArrayOf(
            R.drawable.clock_style_1, R.drawable.clock_style_2, R.drawable.clock_style_3,
            R.drawable.clock_style_4, R.drawable.clock_style_5, R.drawable.raw_drawable_2131231278
        )
    }
}
