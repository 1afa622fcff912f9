package clockviews

import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wang.avi.AVLoadingIndicatorView

/**
 * View binding of a digital clock face (time, date, battery row); kind tells the faces that share
 * this shape apart (0 the second face).
 */
class SecondClockBinding(
    val root: ConstraintLayout,
    val batteryImg: ImageView,
    val batteryPercentage: TextView,
    val chargingIndicator: AVLoadingIndicatorView,
    val hours: TextClock,
    val timeDay: TextClock,
    val kind: Int
)
