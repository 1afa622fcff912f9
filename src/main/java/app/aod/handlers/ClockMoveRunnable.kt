package app.aod.handlers

import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogAODActivityMain
import java.util.Random

/**
 * Mode 0 jumps the clock container to a random on-screen spot. Every other mode closes the whole
 * task.
 */
class ClockMoveRunnable(
    private val activity: AnalogAODActivityMain,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val random = Random()
                val metrics = activity.displayMetrics ?: return
                // x = rand·width − viewWidth/2. For example, 0.5·1080 − 400/2 = 340, so the
                // view's centre lands near the random point.
                var x: Float = random.nextFloat() * metrics.widthPixels
                val viewWidth = activity.viewWidth ?: return
                x -= viewWidth / 2.0f
                var y: Float = random.nextFloat() * metrics.heightPixels
                val viewHeight = activity.viewHeight ?: return
                // The height is offset by a third of the view rather than half.
                // For example, 0.2·2000 − 300/3 = 300.
                y -= viewHeight / 3.0f
                // Both coordinates are clamped at 0 so the view never starts off
                // the left or top edge. There is no clamp on the right or bottom.
                if (x < 0f) {
                    x = 0f
                }
                if (y < 0f) {
                    y = 0f
                }
                // A zero duration makes the move an instant jump instead of an animation. A null
                // display metric, size or binding ends the run without moving anything.
                activity.binding?.container?.animate()?.x(x)?.y(y)?.setDuration(0)?.start()
            }
            // Mode 1 is what DelayedActionHandler posts.
            else -> activity.finishAffinity()
        }
    }
}
