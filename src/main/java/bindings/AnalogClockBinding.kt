package bindings

import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AODAnalogClockView
import com.wang.avi.AVLoadingIndicatorView

/** View binding of fragment_analog_clock, built by AnalogClockFragment from the views it looks up. */
class AnalogClockBinding(
    val root: ConstraintLayout,
    val analog1ClickSelect: ImageView,
    val analog2ClickSelect: ImageView,
    val analog3ClickSelect: ImageView,
    val analog4ClickSelect: ImageView,
    val analog5ClickSelect: ImageView,
    val analog6ClickSelect: ImageView,
    val batteryImg: ImageView,
    val batteryPercentage: TextView,
    val chargingIndicator: AVLoadingIndicatorView,
    val clockView: AODAnalogClockView,
    val digitalFive: ConstraintLayout,
    val digitalFour: ConstraintLayout,
    val digitalOne: ConstraintLayout,
    val digitalSix: ConstraintLayout,
    val digitalThree: ConstraintLayout,
    val digitalTwo: ConstraintLayout,
    val settingClock: ImageFilterView,
    val timeDay: TextClock
)
