package g4

import android.view.View

/** View binding of the digital clock screen's settings frame (setting_frame). */
class SettingFrameBinding(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View): SettingFrameBinding = SettingFrameBinding(view)
    }
}
