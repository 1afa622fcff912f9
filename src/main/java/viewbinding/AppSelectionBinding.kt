package viewbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wang.avi.AVLoadingIndicatorView

/** View binding of a digital clock face with a line under the time; kind 3 is the third face. */
class AppSelectionBinding(
    val root: ConstraintLayout,
    val batteryImg: ImageView,
    val batteryPercentage: TextView,
    val chargingIndicator: AVLoadingIndicatorView,
    val hours: TextClock,
    val line: View,
    val timeDay: TextClock,
    val kind: Int
)
