/*
 * Restores full screen on an always-on-display activity when the system bars reappear. mode must
 * match the activity's type (0 analog, 1 digital, any other picture), or the cast throws
 * ClassCastException.
 */
package app.aod.handlers

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.AodScreenActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogAODActivityMain
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock.DigitalAODMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock.PictureAODMainActivity

class UiVisibilityListener(
    private val activity: AppCompatActivity,
    private val mode: Int
) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        when (mode) {
            0 -> {
                val main = activity as AnalogAODActivityMain
                // Re-apply immersive full screen once the system bars come back
                if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    main.binding?.root?.systemUiVisibility = AodScreenActivity.FULL_SCREEN
                }
            }
            1 -> {
                val activity = activity as DigitalAODMainActivity
                // The test checks one bit. A visibility of 0 has SYSTEM_UI_FLAG_FULLSCREEN clear
                // and triggers the reset, while a value with that flag set gives a nonzero result
                // and leaves the view alone.
                if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    activity.binding?.root?.systemUiVisibility = AodScreenActivity.FULL_SCREEN
                }
            }
            else -> {
                val activity = activity as PictureAODMainActivity
                if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    // The picture activity's binding exposes its root as rootView, and a null
                    // binding skips the reset.
                    activity.binding?.rootView?.systemUiVisibility = AodScreenActivity.FULL_SCREEN
                }
            }
        }
    }
}
