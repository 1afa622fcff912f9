/*
 * Wraps activity_picture_aod: inflate builds the tree with no parent and bind looks up the clock
 * layout, picture, hour and date clocks, battery text and charging indicator once each.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.wang.avi.AVLoadingIndicatorView

/** View binding of activity_picture_aod: the lock-screen picture clock and the layout that moves. */
class PictureAodBinding(
    val rootView: ConstraintLayout,
    val clockLayout: ConstraintLayout,
    val previewImage: ImageView,
    val hours: TextClock,
    val timeDay: TextClock,
    val batteryPercentage: TextView,
    val chargingIndicator: AVLoadingIndicatorView
) {
    companion object {
        /**
         * JvmStatic lets Java call inflate and bind without going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PictureAodBinding =
            bind(inflater.inflate(R.layout.activity_picture_aod, null, false))

        /**
         * The root is cast to ConstraintLayout, so another root type throws; ids and fields share
         * names except time_day, which fills timeDay.
         */
        @JvmStatic
        fun bind(view: View): PictureAodBinding = PictureAodBinding(
            view as ConstraintLayout, view.findViewById(R.id.clockLayout), view.findViewById(R.id.previewImage),
            view.findViewById(R.id.hours), view.findViewById(R.id.time_day),
            view.findViewById(R.id.batteryPercentage), view.findViewById(R.id.chargingIndicator)
        )
    }
}
