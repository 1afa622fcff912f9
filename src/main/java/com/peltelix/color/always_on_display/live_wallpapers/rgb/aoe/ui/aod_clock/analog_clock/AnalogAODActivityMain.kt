package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock

import android.os.Bundle
import android.util.DisplayMetrics
import androidx.appcompat.app.h0_2
import androidx.lifecycle.ViewModelProvider
import app.aod.handlers.DelayedActionHandler
import app.http.PreferenceStore
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.AodScreenActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.showDateAndBattery
import databinding.AnalogAodBinding
import options.AnalogClockViewModel

/**
 * The lock-screen AOD of the applied analog clock: the face at "analog_clock_position_active",
 * the date and battery as "analog_date" and "analog_battery" say. A timer moves the clock to a
 * random spot, a tap closes the screen, and it stays full screen.
 */
class AnalogAODActivityMain : AodScreenActivity(0) {
    var previewBinding: AnalogAodBinding? = null
    var displayMetrics: DisplayMetrics? = null
    var viewWidth: Int? = null
    var viewHeight: Int? = null
    private val batteryReceiver = h0_2(this, 5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AnalogAodBinding.inflate(layoutInflater)
        previewBinding = binding
        setContentView(binding.root)
        displayMetrics = resources.displayMetrics
        val store = PreferenceStore(this)
        val option = ViewModelProvider(this)[AnalogClockViewModel::class.java].options!![store.getInt("analog_clock_position_active")]
        binding.clockView.setDrawable1(getDrawable(option.drawable1))
        binding.clockView.setDrawable2(getDrawable(option.drawable2))
        binding.clockView.setDrawable3(getDrawable(option.drawable3))
        binding.clockView.setDrawable4(getDrawable(option.drawable4))
        showDateAndBattery(store, binding.timeDay, "analog_date", "analog_battery", binding.batteryPercentage, binding.chargingIndicator)
        keepBatteryCurrent(batteryReceiver)
        binding.container.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            viewWidth = v.width
            viewHeight = v.height
        }
        binding.root.setOnTouchListener(DelayedActionHandler(this, this))
        keepFullScreen(binding.root)
    }
}
