/*
 * Lets the user pick one of six analog clock faces and apply it as the always-on display clock.
 * onCreateView inflates the layout, wraps the views in AnalogClockBinding, gets the view model and
 * registers a battery receiver. It then draws the face stored under "analog_clock_position" and
 * sets battery and date visibility from preferences. setClockPosition saves a new choice, clears
 * the applied flag and redraws. applyAnalog copies the choice to "analog_clock_position_active",
 * starts the lockscreen service and hands ApplyAnalogAction to runDelay. sharedPreferences must be
 * assigned before onCreateView runs, because every preference read goes through it.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import app.aod.BatteryReceiver
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.constant.ToastHolder
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.showProgressDialog
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.startLockscreenServiceIfNotRunning
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.runDelay
import com.wang.avi.AVLoadingIndicatorView
import dagger.hilt.android.AndroidEntryPoint
import app.aod.handlers.ClickActionListener
import app.aod.handlers.HiltFragment
import b5.OverlayDialogBinding
import bindings.AnalogClockBinding
import options.AnalogClockViewModel
import startup.StartupInitializer

@AndroidEntryPoint
class AnalogClockFragment : HiltFragment(0) {
    /**
     * Null until onCreateView builds it, and every later use goes through a safe call, so the
     * methods below change nothing on screen before the view exists.
     */
    var binding: AnalogClockBinding? = null
    var viewModel: AnalogClockViewModel? = null
    var showBattery: Boolean = true
    var showDate: Boolean = true
    var showEdgeLight: Boolean = true
    /**
     * A new Dialog replaces this field each time showOverlayPermissionDialog runs.
     */
    var settingsDialog: Dialog? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, since it is
     * lateinit.
     */
    lateinit var sharedPreferences: SharedPreferences

    fun getPreferences(): SharedPreferences {
        return sharedPreferences
    }
    /**
     * Null when there is no context, because of the safe-call chain in applyAnalog. Only a value
     * equal to true counts as already applied.
     */
    var analogClockEnabled: Boolean? = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflate the layout

        val view = inflater.inflate(R.layout.fragment_analog_clock, container, false)

        // Every listed view must be present; the first missing one is reported by its resource name
        fun <T : View> findRequiredView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The six click-select images are selection marks, one per face. updateIndicators shows
        // only the mark for the stored position.
        val analog1ClickSelect = findRequiredView<ImageView>(R.id.analog_1_click_select)
        val analog2ClickSelect = findRequiredView<ImageView>(R.id.analog_2_click_select)
        val analog3ClickSelect = findRequiredView<ImageView>(R.id.analog_3_click_select)
        val analog4ClickSelect = findRequiredView<ImageView>(R.id.analog_4_click_select)
        val analog5ClickSelect = findRequiredView<ImageView>(R.id.analog_5_click_select)
        val analog6ClickSelect = findRequiredView<ImageView>(R.id.analog_6_click_select)
        val batteryImg = findRequiredView<ImageView>(R.id.batteryImg)
        val batteryPercentage = findRequiredView<TextView>(R.id.batteryPercentage)
        val chargingIndicator = findRequiredView<AVLoadingIndicatorView>(R.id.chargingIndicator)
        // These views are looked up only to check that they exist and are not kept in the binding.
        findRequiredView<ConstraintLayout>(R.id.clockArea)
        val clockView = findRequiredView<AODAnalogClockView>(R.id.clockView)
        val digitalFive = findRequiredView<ConstraintLayout>(R.id.digital_five)
        val digitalFour = findRequiredView<ConstraintLayout>(R.id.digital_four)
        val digitalOne = findRequiredView<ConstraintLayout>(R.id.digital_one)
        val digitalSix = findRequiredView<ConstraintLayout>(R.id.digital_six)
        val digitalThree = findRequiredView<ConstraintLayout>(R.id.digital_three)
        findRequiredView<TextView>(R.id.digital_title)
        val digitalTwo = findRequiredView<ConstraintLayout>(R.id.digital_two)
        findRequiredView<ConstraintLayout>(R.id.menu_bottom)
        findRequiredView<ConstraintLayout>(R.id.second_lay)
        val settingClock = findRequiredView<ImageFilterView>(R.id.setting_clock)
        val timeDay = findRequiredView<TextClock>(R.id.time_day)
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = AnalogClockBinding(
            view as ConstraintLayout,
            analog1ClickSelect,
            analog2ClickSelect,
            analog3ClickSelect,
            analog4ClickSelect,
            analog5ClickSelect,
            analog6ClickSelect,
            batteryImg,
            batteryPercentage,
            chargingIndicator,
            clockView,
            digitalFive,
            digitalFour,
            digitalOne,
            digitalSix,
            digitalThree,
            digitalTwo,
            settingClock,
            timeDay
        )
        // ViewModelProvider(this) scopes the view model to this fragment.
        viewModel = ViewModelProvider(this).get(AnalogClockViewModel::class.java)

        // TextClock uses format24Hour in 24-hour mode and format12Hour otherwise, so the stored
        // "dateFormat" pattern is written to the format that is actually in use.
        if (binding?.timeDay?.is24HourModeEnabled == true){
            binding?.timeDay?.format24Hour = getPreferences().getString("dateFormat", "")
        }else if (binding?.timeDay?.is24HourModeEnabled != true){
            binding?.timeDay?.format12Hour = getPreferences().getString("dateFormat", "")
        }else{
            binding?.timeDay?.format24Hour = getPreferences().getString("dateFormat", "")
        }


        // ACTION_BATTERY_CHANGED is sticky, so the last battery intent reaches the receiver right
        // after registration and the indicator is filled without waiting for a change.
        context?.registerReceiver(
            batteryReceiver,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )

        context?.let { StartupInitializer.initialize(it) }

        updateIndicators(getPreferences().getInt("analog_clock_position", DEFAULT_POSITION))

        // All four drawables come from the same options entry, chosen by the stored position. For
        // example, position 3 takes face, secondHand, minuteHand and hourHand from entry 3. A null
        // options list throws here through the !! operator.
        binding?.clockView?.setFace(viewModel?.let { it.options!!.get(getPreferences().getInt("analog_clock_position", DEFAULT_POSITION)) }
            ?.let { context?.getDrawable(it.face) })
        binding?.clockView?.setSecondHand(viewModel?.let { it.options!!.get(getPreferences().getInt("analog_clock_position", DEFAULT_POSITION)) }
            ?.let { context?.getDrawable(it.secondHand) })
        binding?.clockView?.setMinuteHand(viewModel?.let { it.options!!.get(getPreferences().getInt("analog_clock_position", DEFAULT_POSITION)) }
            ?.let { context?.getDrawable(it.minuteHand) })
        binding?.clockView?.setHourHand(viewModel?.let { it.options!!.get(getPreferences().getInt("analog_clock_position", DEFAULT_POSITION)) }
            ?.let { context?.getDrawable(it.hourHand) })

        // The tiles pass indices 0 to 5, the same positions updateIndicators handles, and the
        // settings icon passes 6.
        binding?.digitalOne?.setOnClickListener(ClickActionListener(this,0))
        binding?.digitalTwo?.setOnClickListener(ClickActionListener(this,1))
        binding?.digitalThree?.setOnClickListener(ClickActionListener(this,2))
        binding?.digitalFour?.setOnClickListener(ClickActionListener(this,3))
        binding?.digitalFive?.setOnClickListener(ClickActionListener(this,4))
        binding?.digitalSix?.setOnClickListener(ClickActionListener(this,5))
        binding?.settingClock?.setOnClickListener(ClickActionListener(this,6))

        // The preference shows the views when true. INVISIBLE keeps their layout space so the
        // clock does not shift.
        if (getPreferences().getBoolean("analog_battery", false)) {
            binding?.batteryPercentage?.visibility =View.VISIBLE
            binding?.batteryImg?.visibility =View.VISIBLE
            binding?.chargingIndicator?.visibility =View.VISIBLE
        } else {
            binding?.batteryPercentage?.visibility =View.INVISIBLE
            binding?.batteryImg?.visibility =View.INVISIBLE
            binding?.chargingIndicator?.visibility =View.INVISIBLE
        }

        // Same rule as the battery views: the date clock is shown only when "analog_date" is true.
        if (getPreferences().getBoolean("analog_date", false)) {
            binding?.timeDay?.visibility =View.VISIBLE
        } else {
            binding?.timeDay?.visibility =View.INVISIBLE
        }

        return binding?.root
    }


    /**
     * Writes the position first, so the lookups below read the value just chosen and the drawn
     * face matches the mark.
     */
    fun setClockPosition(position: Int) {
        getPreferences().edit()
            .putInt("analog_clock_position", position).apply()
        // A newly chosen face is not applied yet, as the picture clock's choice does.
        context?.getSharedPreferences("analog_clock", Context.MODE_PRIVATE)?.edit()?.putBoolean("analog_clock", false)?.apply()
        updateIndicators(position)

        binding?.clockView?.setFace(viewModel?.let { it.options!!.get(getPreferences().getInt("analog_clock_position", DEFAULT_POSITION)) }
            ?.let { context?.getDrawable(it.face) })
        binding?.clockView?.setSecondHand(viewModel?.let { it.options!!.get(getPreferences().getInt("analog_clock_position", DEFAULT_POSITION)) }
            ?.let { context?.getDrawable(it.secondHand) })
        binding?.clockView?.setMinuteHand(viewModel?.let { it.options!!.get(getPreferences().getInt("analog_clock_position", DEFAULT_POSITION)) }
            ?.let { context?.getDrawable(it.minuteHand) })
        binding?.clockView?.setHourHand(viewModel?.let { it.options!!.get(getPreferences().getInt("analog_clock_position", DEFAULT_POSITION)) }
            ?.let { context?.getDrawable(it.hourHand) })
    }

    /**
     * For positions 0 to 4, shows only the matching mark among the first five and hides the sixth.
     * For position 5, shows only the sixth. Any other value leaves every mark as it was. For
     * example, position 2 makes index 2 visible and hides marks 0, 1, 3, 4 and the sixth.
     */
    fun updateIndicators(position: Int) {
        val b = binding ?: return
        val indicators = listOf(
            b.analog1ClickSelect,
            b.analog2ClickSelect,
            b.analog3ClickSelect,
            b.analog4ClickSelect,
            b.analog5ClickSelect
        )

        when (position) {
            in 0..4 -> {
                indicators.forEachIndexed { index, imageView ->
                    imageView.visibility = if (index == position) View.VISIBLE else View.GONE
                }
                b.analog6ClickSelect.visibility = View.GONE
            }

            5 -> {
                indicators.forEach { it.visibility = View.GONE }
                b.analog6ClickSelect.visibility = View.VISIBLE
            }
        }
    }

    fun applyAnalog() {

        // Ignores taps less than 1000 ms apart, measured with the monotonic elapsedRealtime clock
        // so changes to the wall clock do not affect it. For example, a tap at 5000 followed by
        // one at 5600 gives 600, and the second tap returns.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        try {
            // The flag has its own file, where Home's AOD switch clears it.
            analogClockEnabled = context?.getSharedPreferences("analog_clock", Context.MODE_PRIVATE)?.getBoolean("analog_clock", false)

            // Permission is checked before the applied flag, so without overlay permission the
            // dialog appears even when the face is already applied.
            if (!Settings.canDrawOverlays(context)) {
                showOverlayPermissionDialog()
                return
            }

            if (analogClockEnabled == true) {
                Log.d("check", "analog: $analogClockEnabled")
                context?.let { ToastHolder.show(it, R.string.aod_applied_already) }
                return
            }

            // "setAOD2" is set to 1, and the current selection is copied into
            // "analog_clock_position_active", a key separate from the one setClockPosition writes.
            activity?.showProgressDialog()
            getPreferences().edit().putInt("setAOD2", 1).apply()
            getPreferences().edit()
                .putInt(
                    "analog_clock_position_active",
                    getPreferences().getInt("analog_clock_position", DEFAULT_POSITION)
                ).apply()
            context?.startLockscreenServiceIfNotRunning()
            // Any exception in this block is printed and swallowed, so a failed apply leaves the
            // screen as it was, apart from any progress dialog already shown.
            runDelay(2000L, ApplyAnalogAction(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Starts at 0, so the first tap passes once the device has been up for more than one second.
     */
    var lastClickTime: Long = 0
    var pendingApply = false

    /**
     * Builds a new dialog on each call, sized to full width and content height. Its OK button is
     * wired to ClickActionListener with index 7.
     */
    fun showOverlayPermissionDialog() {
        val b = OverlayDialogBinding.inflate(layoutInflater)
        settingsDialog = context?.let { Dialog(it) }
        settingsDialog?.window?.let { com.applovin.mediation.adapters.a_2.u(0, it) }
        settingsDialog?.window?.setBackgroundDrawableResource(R.drawable.round_bg_dialog_inset)
        settingsDialog?.setContentView(b.root)

        settingsDialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        b.btnOk.setOnClickListener(ClickActionListener(this, 7))
        settingsDialog?.show()
    }


    /**
     * Created together with the fragment, so it already exists when onCreateView registers it.
     */
    val batteryReceiver: BatteryReceiver = BatteryReceiver(this, 4)


    companion object {
        // Face used whenever no position has been saved yet.
        const val DEFAULT_POSITION = 0
    }
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver that onCreateView registered on the context.
        context?.unregisterReceiver(batteryReceiver)
    }
}
