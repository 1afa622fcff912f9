/*
 * Runnable for a PictureAODMainActivity. Mode 0 jumps the clock layout to a random spot on screen,
 * and any other mode calls finishAffinity.
 */
package solsavik

import androidx.constraintlayout.widget.ConstraintLayout
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock.PictureAODMainActivity
import java.util.Random

class SolsaVikTask(private val activity: PictureAODMainActivity, private val mode: Int) : Runnable {
    override fun run() {
        when(mode){
            0 -> {
                // Move the clock to a random position, kept inside the left and top edges
                val random = Random()
                val xRandom = random.nextFloat()
                // x is a random fraction of the display width minus screenWidth / 1.8. For width
                // 1080, screenWidth 900 and fraction 0.5, this gives 540 − 500 = 40. A null size
                // ends the run without moving.
                val xTarget =
                    activity.displayMetrics?.widthPixels?.let { width ->
                        activity.screenWidth?.let { xRandom * width - it / 1.8f }
                    } ?: return
                val yRandom = random.nextFloat()
                val yTarget =
                    activity.displayMetrics?.heightPixels?.let { height ->
                        activity.screenHeight?.let { yRandom * height - it / 3.0f }
                    } ?: return
                var x = xTarget
                var y = yTarget
                // With fraction 0.2, x is 216 − 500 = −284 and becomes 0.
                if (x < 0.0f) {
                    x = 0.0f
                }
                // y works the same way with height and screenHeight / 3, and the zero duration
                // below makes the move instant.
                if (y < 0.0f) {
                    y = 0.0f
                }
                (activity.binding?.clockLayout as ConstraintLayout?)?.animate()?.x(x)?.y(y)?.setDuration(0)?.start()
            }

            1 -> {
                activity.finishAffinity()
            }

            else-> {
                activity.finishAffinity()
            }
        }
    }
}
