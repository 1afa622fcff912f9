/*
 * Wraps activity_analog_aod: inflate builds the tree without a parent and bind looks up each child
 * once, so callers hold direct references to the clock, date, battery text and charging indicator.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextClock
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AODAnalogClockView
import com.wang.avi.AVLoadingIndicatorView

/** View binding of activity_analog_aod: the lock-screen analog clock and the container that moves. */
class AnalogAodBinding(
    val root: ConstraintLayout,
    val container: ConstraintLayout,
    val clockView: AODAnalogClockView,
    val timeDay: TextClock,
    val batteryPercentage: TextView,
    val chargingIndicator: AVLoadingIndicatorView
) {
    companion object {
        /**
         * JvmStatic exposes inflate and bind as static methods to Java callers.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AnalogAodBinding =
            bind(inflater.inflate(R.layout.activity_analog_aod, null, false))

        /**
         * The root must be a ConstraintLayout or the cast throws; the time_day id lands in the
         * timeDay field.
         */
        @JvmStatic
        fun bind(view: View): AnalogAodBinding = AnalogAodBinding(
            view as ConstraintLayout, view.findViewById(R.id.container), view.findViewById(R.id.clockView),
            view.findViewById(R.id.time_day), view.findViewById(R.id.batteryPercentage),
            view.findViewById(R.id.chargingIndicator)
        )
    }
}
