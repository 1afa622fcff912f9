package g4

import android.view.View

/** View binding of the digital clock screen's settings frame (setting_frame). */
class ClockViewUtils(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View): ClockViewUtils = ClockViewUtils(view)
    }
}
