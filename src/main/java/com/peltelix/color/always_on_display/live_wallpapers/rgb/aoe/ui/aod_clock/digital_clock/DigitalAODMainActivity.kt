/*
 * Shows the applied digital face by putting one of six face fragments into the fragmentMain
 * container. The face is chosen by the saved index, which is read once in onCreate. The
 * container's layout listener copies its size into viewWidth and viewHeight, which stay null until
 * the first layout pass. The touch handler and full-screen mode are attached to the root last.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock

import android.os.Bundle
import android.util.DisplayMetrics
import app.aod.handlers.DelayedActionHandler
import app.http.PreferenceStore
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.AodScreenActivity
import databinding.DigitalAodBinding
import digitalclock.FifthDigitalClockFragment
import digitalclock.FirstDigitalClockFragment
import digitalclock.FourthDigitalClockFragment
import digitalclock.SecondDigitalClockFragment
import digitalclock.SixthDigitalClockFragment
import digitalclock.ThirdDigitalClockFragment

/**
 * The lock-screen AOD of the applied digital clock: the face at "digital_clock_position_active".
 * A timer moves the clock to a random spot, a tap closes the screen, and it stays full screen.
 */
class DigitalAODMainActivity : AodScreenActivity(1) {
    var binding: DigitalAodBinding? = null
    var displayMetrics: DisplayMetrics? = null
    var viewWidth: Int? = null
    var viewHeight: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = DigitalAodBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)
        displayMetrics = resources.displayMetrics
        // Index 0, and any value outside 1..5, shows the first face; for example, 3 shows
        // FourthDigitalClockFragment.
        val face = when (PreferenceStore(this).getInt("digital_clock_position_active")) {
            1 -> SecondDigitalClockFragment()
            2 -> ThirdDigitalClockFragment()
            3 -> FourthDigitalClockFragment()
            4 -> FifthDigitalClockFragment()
            5 -> SixthDigitalClockFragment()
            else -> FirstDigitalClockFragment()
        }
        // replace removes any face already in the container, so only one face is shown there at a
        // time.
        supportFragmentManager.beginTransaction().replace(b.fragmentMain.id, face).commit()
        // Fires on every layout change, so the stored size follows the container's latest width
        // and height.
        b.fragmentMain.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            viewWidth = v.width
            viewHeight = v.height
        }
        b.root.setOnTouchListener(DelayedActionHandler(this, this))
        keepFullScreen(b.root)
    }
}
