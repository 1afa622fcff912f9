/*
 * Turns a tap on a notch shape into a mode change on a NotchFragment, where index picks both the
 * mode number and the fragment flag that is checked first. When that flag is false the shared
 * AppSettings.notchUpdateState is set to 1 and applyNotchMode is called with the mode and true.
 */
package edge.digitalclock

import android.view.View

import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments.NotchFragment

import settings.AppSettings

/**
 * Click listener that selects the notch mode given by [index] on a [NotchFragment],
 * unless that mode is already selected.
 */
class NotchShapeClickListener(
    val fragment: NotchFragment,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Indexes 0 to 4 each pair with their own flag; any other value, negative or above 5
        // included, falls into else and selects mode 5, e.g. index 9 applies mode 5.
        when (index) {
            0 -> {
                if (!fragment.noNotchSelected) {
                    // notchUpdateState is written before applyNotchMode runs, so it already holds
                    // 1 during that call; a tap on an already selected mode leaves it untouched.
                    AppSettings.notchUpdateState = 1
                    fragment.applyNotchMode(0, true)
                }
            }
            1 -> {
                if (!fragment.vNotchSelected) {
                    AppSettings.notchUpdateState = 1
                    fragment.applyNotchMode(1, true)
                }
            }
            2 -> {
                if (!fragment.displayNotchSelected) {
                    AppSettings.notchUpdateState = 1
                    fragment.applyNotchMode(2, true)
                }
            }
            3 -> {
                if (!fragment.roundHoleSelected) {
                    AppSettings.notchUpdateState = 1
                    fragment.applyNotchMode(3, true)
                }
            }
            4 -> {
                if (!fragment.circleHoleSelected) {
                    AppSettings.notchUpdateState = 1
                    fragment.applyNotchMode(4, true)
                }
            }
            else -> {
                if (!fragment.punchSelected) {
                    AppSettings.notchUpdateState = 1
                    fragment.applyNotchMode(5, true)
                }
            }
        }
    }
}
