package digitalclock

import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock.DigitalAODMainActivity
import java.util.Random

/**
 * The digital twin of SolsaVikTask: mode 0 moves the clock to a random spot (kept off the left
 * and top edges), any other mode finishes the activity and the ones below it in its task.
 */
class DigitalRestartTask(private val activity: DigitalAODMainActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val random = Random()
                val metrics = activity.displayMetrics ?: return
                val viewWidth = activity.viewWidth ?: return
                val viewHeight = activity.viewHeight ?: return
                val x = (random.nextFloat() * metrics.widthPixels - viewWidth / 2f).coerceAtLeast(0f)
                val y = (random.nextFloat() * metrics.heightPixels - viewHeight / 3f).coerceAtLeast(0f)
                activity.binding?.fragmentMain?.animate()?.x(x)?.y(y)?.setDuration(0)?.start()
            }

            else -> activity.finishAffinity()
        }
    }
}
