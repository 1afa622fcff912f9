/*
 * Wraps fragment_picture_clock: inflate builds the tree and bind looks up the preview views plus
 * six style cards and their marks as two parallel lists.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.wang.avi.AVLoadingIndicatorView

/** View binding of fragment_picture_clock: the picture clock preview, its six style cards and their marks. */
class PictureClockBinding(
    val root: ConstraintLayout,
    val previewImage: ImageView,
    val hours: TextClock,
    val dateLayout: TextClock,
    val batteryLayout: TextView,
    val batteryImage: ImageView,
    val batteryLoader: AVLoadingIndicatorView,
    val styleCards: List<View>,
    val styleMarks: List<ImageView>,
    val settingClock: ImageFilterView
) {
    companion object {
        /**
         * CARDS and MARKS are in the same order, so index i of styleCards and styleMarks pair up,
         * e.g. index 2 is picture_three with picture_3_click_select; keep both arrays in step when
         * adding a style.
         */
        private val CARDS = intArrayOf(
            R.id.picture_one, R.id.picture_two, R.id.picture_three,
            R.id.picture_four, R.id.picture_five, R.id.picture_six
        )
        private val MARKS = intArrayOf(
            R.id.picture_1_click_select, R.id.picture_2_click_select, R.id.picture_3_click_select,
            R.id.picture_4_click_select, R.id.picture_5_click_select, R.id.picture_6_click_select
        )

        /**
         * The parent only supplies LayoutParams for the root; attachToRoot is false, so the caller
         * adds the view itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): PictureClockBinding =
            bind(inflater.inflate(R.layout.fragment_picture_clock, parent, false))

        /**
         * Several fields differ from their ids: time_day fills dateLayout, batteryPercentage fills
         * batteryLayout, batteryImg fills batteryImage and chargingIndicator fills batteryLoader.
         */
        @JvmStatic
        fun bind(view: View): PictureClockBinding = PictureClockBinding(
            view as ConstraintLayout, view.findViewById(R.id.previewImage), view.findViewById(R.id.hours),
            view.findViewById(R.id.time_day), view.findViewById(R.id.batteryPercentage),
            view.findViewById(R.id.batteryImg), view.findViewById(R.id.chargingIndicator),
            CARDS.map { view.findViewById(it) }, MARKS.map { view.findViewById(it) },
            view.findViewById(R.id.setting_clock)
        )
    }
}
