package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock

import android.os.Bundle
import android.util.DisplayMetrics
import app.aod.BatteryReceiver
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
    var binding: AnalogAodBinding? = null
    var displayMetrics: DisplayMetrics? = null
    var viewWidth: Int? = null
    var viewHeight: Int? = null
    private val batteryReceiver = BatteryReceiver(this, 5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = AnalogAodBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)
        displayMetrics = resources.displayMetrics
        val store = PreferenceStore(this)
        val option = ViewModelProvider(this)[AnalogClockViewModel::class.java].options!![store.getInt("analog_clock_position_active")]
        b.clockView.setFace(getDrawable(option.face))
        b.clockView.setSecondHand(getDrawable(option.secondHand))
        b.clockView.setMinuteHand(getDrawable(option.minuteHand))
        b.clockView.setHourHand(getDrawable(option.hourHand))
        showDateAndBattery(store, b.timeDay, "analog_date", "analog_battery", b.batteryPercentage, b.chargingIndicator)
        keepBatteryCurrent(batteryReceiver)
        b.container.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            viewWidth = v.width
            viewHeight = v.height
        }
        b.root.setOnTouchListener(DelayedActionHandler(this, this))
        keepFullScreen(b.root)
    }
}
