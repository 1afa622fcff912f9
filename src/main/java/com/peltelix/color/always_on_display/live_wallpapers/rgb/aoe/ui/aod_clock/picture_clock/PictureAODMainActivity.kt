package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock

import android.os.Bundle
import android.text.format.DateFormat
import android.util.DisplayMetrics
import app.aod.BatteryReceiver
import app.aod.handlers.DelayedActionHandler
import app.http.PreferenceStore
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.AodScreenActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.showDateAndBattery
import databinding.PictureAodBinding

/**
 * The lock-screen AOD of the applied picture clock: the picture of "picture_clock_position_active"
 * with the time, the date and battery as "picture_date" and "picture_battery" say. A timer moves
 * the clock to a random spot, a tap closes the screen, and it stays full screen. screenWidth and
 * screenHeight are the clock layout's size, which SolsaVikTask keeps the move within.
 */
class PictureAODMainActivity : AodScreenActivity(2) {
    var binding: PictureAodBinding? = null
    var displayMetrics: DisplayMetrics? = null
    var screenWidth: Int? = null
    var screenHeight: Int? = null
    private val batteryReceiver = BatteryReceiver(this, 6)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = PictureAodBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.rootView)
        displayMetrics = resources.displayMetrics
        val store = PreferenceStore(this)
        val position = store.getInt("picture_clock_position_active")
        b.previewImage.setImageResource(SolsaVikFragment.STYLES[if (position in SolsaVikFragment.STYLES.indices) position else 0])
        if (DateFormat.is24HourFormat(this)) b.hours.format24Hour = "HH:mm" else b.hours.format12Hour = "hh:mm"
        showDateAndBattery(store, b.timeDay, "picture_date", "picture_battery", b.batteryPercentage, b.chargingIndicator)
        keepBatteryCurrent(batteryReceiver)
        b.clockLayout.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            screenWidth = v.width
            screenHeight = v.height
        }
        b.rootView.setOnTouchListener(DelayedActionHandler(this, this))
        keepFullScreen(b.rootView)
    }
}
