/*
 * Lets the user pick one of six digital clock styles for the always-on display and apply it.
 * onCreateView looks up every child view, throws if any is absent, builds the binding, opens the
 * "digital_clock" preferences into the shared companion fields and gives each option its own
 * OptionClickListener index. onViewCreated reads the stored position, writes it back through
 * savePosition and marks that option as selected. applyDigitalClock ignores taps less than a
 * second apart, asks for overlay permission when it is missing, and otherwise records the choice,
 * starts the lockscreen service and runs a callback 2.5 seconds later.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.applovin.mediation.adapters.a_2
import com.bumptech.glide.e_2
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

import b5.OverlayDialogBinding
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.constant.ToastHolder
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.dismissProgressDialog
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.runDelay
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.showProgressDialog
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.startLockscreenServiceIfNotRunning
import app.http.PreferenceStore
import app.core.DeferredAction
import g4.SettingFrameBinding
import g4.DigitalClockFragmentBinding
import digitalclock.OptionClickListener

class DigitalClockFragment : Fragment() {

    /**
     * Set only in onCreateView; while it is null, updateClockSelection returns without touching
     * any view.
     */
    var binding: DigitalClockFragmentBinding? = null
    /**
     * Holds the overlay permission dialog so a later Apply or onDestroy can dismiss it.
     */
    var dialog: Dialog? = null
    /**
     * Time of the last accepted Apply, from elapsedRealtime; the starting 0 lets the first tap
     * through once the device has been up for over a second.
     */
    var lastClickTime: Long = 0L

    companion object {
        /**
         * Companion fields are shared by every instance of this fragment, and each onCreateView
         * assigns them again.
         */
        var prefs: SharedPreferences? = null
        /**
         * JvmField exposes the editor to Java as a plain static field with no getter.
         */
        @JvmField
        var prefsEditor: SharedPreferences.Editor? = null
        /**
         * Copy of the stored "digital_clock" flag, read again on each accepted Apply; it becomes
         * null when prefs is null, because the safe call yields null.
         */
        var digitalClockEnabled: Boolean? = false
    }


    /**
     * Each lookup result is cast to its view type, and a null result raises NullPointerException
     * naming the missing resource, so the fragment never holds a half-built binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_digital_clock, container, false)

        // Every required child view must be present in the layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(id)))

        // Initialize views
        val root = e_2.t(R.id.clockArea, v) as ConstraintLayout? ?: throw missingView(R.id.clockArea)
        val digitalClick1 = e_2.t(R.id.digital_1_click_select, v) as ImageView?
            ?: throw missingView(R.id.digital_1_click_select)
        val digitalClick2 = e_2.t(R.id.digital_2_click_select, v) as ImageView?
            ?: throw missingView(R.id.digital_2_click_select)
        val digitalClick3 = e_2.t(R.id.digital_3_click_select, v) as ImageView?
            ?: throw missingView(R.id.digital_3_click_select)
        val digitalClick4 = e_2.t(R.id.digital_4_click_select, v) as ImageView?
            ?: throw missingView(R.id.digital_4_click_select)
        val digitalClick5 = e_2.t(R.id.digital_5_click_select, v) as ImageView?
            ?: throw missingView(R.id.digital_5_click_select)
        val digitalClick6 = e_2.t(R.id.digital_6_click_select, v) as ImageView?
            ?: throw missingView(R.id.digital_6_click_select)
        val digitalFive = e_2.t(R.id.digital_five, v) as ConstraintLayout? ?: throw missingView(R.id.digital_five)
        val digitalFour = e_2.t(R.id.digital_four, v) as ConstraintLayout? ?: throw missingView(R.id.digital_four)
        val digitalOne = e_2.t(R.id.digital_one, v) as ConstraintLayout? ?: throw missingView(R.id.digital_one)
        val digitalSix = e_2.t(R.id.digital_six, v) as ConstraintLayout? ?: throw missingView(R.id.digital_six)
        val digitalThree = e_2.t(R.id.digital_three, v) as ConstraintLayout? ?: throw missingView(R.id.digital_three)
        val digitalTitle = e_2.t(R.id.digital_title, v) as TextView? ?: throw missingView(R.id.digital_title)
        val digitalTwo = e_2.t(R.id.digital_two, v) as ConstraintLayout? ?: throw missingView(R.id.digital_two)
        val fragmentMain = e_2.t(R.id.fragmentMain, v) as FrameLayout? ?: throw missingView(R.id.fragmentMain)
        val menu = e_2.t(R.id.menu_bottom, v) as ConstraintLayout? ?: throw missingView(R.id.menu_bottom)
        val settingClock = e_2.t(R.id.setting_clock, v) as ImageFilterView? ?: throw missingView(R.id.setting_clock)

        val frameAnimation = e_2.t(R.id.setting_frame, v) as View? ?: throw missingView(R.id.setting_frame)
        SettingFrameBinding.bind(frameAnimation)

        // Initialize binding with the views
        binding = DigitalClockFragmentBinding(
            v as ConstraintLayout,  // Root view
            digitalClick1,
            digitalClick2,
            digitalClick3,
            digitalClick4,
            digitalClick5,
            digitalClick6,
            digitalFive,
            digitalFour,
            digitalOne,
            digitalSix,
            digitalThree,
            digitalTwo,
            fragmentMain,
            settingClock
        )
        // Initialize SharedPreferences
        prefs = context?.getSharedPreferences("digital_clock", Context.MODE_PRIVATE)
        // A single editor is kept and reused; its changes reach the file only when
        // applyDigitalClock calls commit.
        prefsEditor = prefs?.edit()

        // Set listeners
        digitalOne.setOnClickListener(OptionClickListener(this@DigitalClockFragment, 0))
        // Indices 0 to 5 run in the same order as the selection markers in updateClockSelection, 6
        // belongs to the settings icon, and 7 is left for the permission dialog's OK button.
        digitalTwo.setOnClickListener(OptionClickListener(this@DigitalClockFragment, 1))
        digitalThree.setOnClickListener(OptionClickListener(this@DigitalClockFragment, 2))
        digitalFour.setOnClickListener(OptionClickListener(this@DigitalClockFragment, 3))
        digitalFive.setOnClickListener(OptionClickListener(this@DigitalClockFragment, 4))
        digitalSix.setOnClickListener(OptionClickListener(this@DigitalClockFragment, 5))
        settingClock.setOnClickListener(OptionClickListener(this@DigitalClockFragment, 6))


        // The binding was built with the inflated view as its root, so this returns that same
        // view.
        return binding?.root
    }

    /**
     * Closing the dialog here keeps it from outliving the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // The stored value is read before savePosition writes it back, so the value is
            // unchanged but the deferred action is posted again.
            val index = PreferenceStore(context).getInt("digital_clock_position")
            savePosition(index)
            // Reads the key again after savePosition, so the markers match what was just stored.
            updateClockSelection(PreferenceStore(context).getInt("digital_clock_position"))
        } catch (e: Exception) {
            e.printStackTrace()  // Log exception for debugging
        }
    }

    /**
     * Shows only the marker at index and hides the other five; for example, index 2 shows the
     * third marker. An index outside 0 to 5, such as -1 or 6, leaves every marker as it was.
     */
    fun updateClockSelection(index: Int) {
        val currentBinding = binding ?: return

        // Selection markers in option order
        val clockSelections = listOf(
            currentBinding.digital1ClickSelect,
            currentBinding.digital2ClickSelect,
            currentBinding.digital3ClickSelect,
            currentBinding.digital4ClickSelect,
            currentBinding.digital5ClickSelect,
            currentBinding.digital6ClickSelect
        )

        // Check if index is within valid range

        if (index in clockSelections.indices) {
            // Iterate through each selection and set visibility
            clockSelections.forEachIndexed { i, selectView ->
                selectView.visibility = if (i == index) View.VISIBLE else View.GONE
            }
        }
    }


    // Handle the position saving logic
    fun savePosition(position: Int) {
        // Save position to preferences
        PreferenceStore(context).putInt("digital_clock_position", position)

        // The preference write above sits outside the try, so the position stays stored even if
        // posting the action fails.
        try {
            // A thread with no looper gets the stored position but no deferred action.
            val looper = Looper.myLooper() ?: return // Return if no looper is available

            // Post the deferred action for this position
            val handler = Handler(looper)
            val runnable = DeferredAction(position, 1, this@DigitalClockFragment)
            // Runs 200 ms later on the thread that owns this looper.
            handler.postDelayed(runnable, 200L)
        } catch (e: Exception) {
            e.printStackTrace() // Log exception for debugging
        }
    }

    fun applyDigitalClock() {
        val currentTime = SystemClock.elapsedRealtime()

        // Check if less than 1000ms (1 second) has passed since last click
        if ((currentTime - lastClickTime) < 1000) {
            return // Ignore this click
        }

        lastClickTime = SystemClock.elapsedRealtime() // Update last click time

        try {
            // Read on every accepted tap, so a change made elsewhere to the flag is seen here.
            digitalClockEnabled = prefs?.getBoolean("digital_clock", false)

            // Without overlay permission nothing is written, so the next tap checks the permission
            // again.
            if (!Settings.canDrawOverlays(context)) {
                showOverlayPermissionDialog() // Show custom dialog
            } else {
                // Comparing with true also treats a null flag as not applied.
                if (digitalClockEnabled == true) {
                    Log.d("check", "digital: $digitalClockEnabled") // Log already applied
                    context?.let { ToastHolder.show(it, R.string.aod_applied_already) }
                } else {
                    try {
                        activity?.showProgressDialog()
                        // commit writes synchronously and returns only once the value is stored.
                        prefsEditor?.putBoolean("digital_clock", true)?.commit()
                        PreferenceStore(context).putInt("setAOD2", 3)
                        // The chosen position is copied to the active key only here, so later
                        // selections change "digital_clock_position" but not the clock already
                        // applied.
                        PreferenceStore(context).putInt(
                            "digital_clock_position_active",
                            PreferenceStore(context).getInt("digital_clock_position")
                        )
                        context?.startLockscreenServiceIfNotRunning()
                        // The progress dialog opened above is dismissed here only if a step
                        // throws.
                        runDelay(2500L, ApplyChangesDigitalCallback(this@DigitalClockFragment))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        activity?.dismissProgressDialog()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace() // Log the exception
        }
        // Logs the flag on both the permission path and the apply path, but not when a tap is
        // ignored.
        Log.e("checkBooleanVlaue", "onCreateView: $digitalClockEnabled")
    }

    // Method to show the Overlay Permission Dialog

    fun showOverlayPermissionDialog() {
        // Builds the permission dialog from a fresh view binding on each call.
        val dialogBinding: OverlayDialogBinding =
            OverlayDialogBinding.inflate(layoutInflater)

        // Create dialog; one still showing from an earlier Apply is closed first
        dialog?.dismiss()
        // With no context attached, dialog becomes null, every following call on it is skipped and
        // nothing is shown.
        dialog = context?.let { Dialog(it) }
        dialog?.window?.let { a_2.u(0, it) }
        dialog?.window?.setBackgroundDrawableResource(R.drawable.round_bg_dialog_inset)
        dialog?.setContentView(dialogBinding.root)
        // Full width, and the height fits the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Index 7 routes the OK tap back through OptionClickListener.
        dialogBinding.btnOk.setOnClickListener(OptionClickListener(this@DigitalClockFragment, 7))

        // Show the dialog
        dialog?.show()
    }
}
