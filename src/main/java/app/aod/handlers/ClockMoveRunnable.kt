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
                val nextFloat: Float = random.nextFloat()
                val metrics = activity.displayMetrics
                if (metrics != null) {
                    // x = rand·width − viewWidth/2. For example, 0.5·1080 − 400/2 = 340, so the
                    // view's centre lands near the random point.
                    var s: Float = nextFloat * metrics.widthPixels
                    val viewWidth: Int? = activity.viewWidth
                    if (viewWidth != null) {
                        s -= viewWidth.toInt() / 2.0f
                        val nextFloat2 = random.nextFloat()
                        val metrics2 = activity.displayMetrics
                        if (metrics2 != null) {
                            var s2: Float = nextFloat2 * metrics2.heightPixels
                            val viewHeight: Int? = activity.viewHeight
                            if (viewHeight != null) {
                                // The height is offset by a third of the view rather than half.
                                // For example, 0.2·2000 − 300/3 = 300.
                                s2 -= viewHeight.toInt() / 3.0f
                                val initialState: Float = 0f
                                // Both coordinates are clamped at 0 so the view never starts off
                                // the left or top edge. There is no clamp on the right or bottom.
                                if (s < initialState) {
                                    s = initialState
                                }
                                val position: Float = initialState
                                if (s2 < position) {
                                    s2 = position
                                }
                                val animate =
                                    activity.previewBinding?.container?.animate()
                                if (animate != null) {
                                    val animate1 = animate.x(s)
                                    if (animate1 != null) {
                                        val animate2 = animate1.y(s2)
                                        if (animate2 != null) {
                                            // A zero duration makes the move an instant jump
                                            // instead of an animation.
                                            val animate3 = animate2.setDuration(0)
                                            if (animate3 != null) {
                                                animate3.start()
                                                return
                                            }
                                            return
                                        }
                                        return
                                    }
                                    return
                                }
                                return
                            }
                            return
                        }
                        return
                    }
                    // A null display metric, size or binding at any step ends the run without
                    // moving anything.
                    return
                }
            }
            // Mode 1 is what DelayedActionHandler posts.
            1 -> activity.finishAffinity()
            else -> activity.finishAffinity()
        }
    }
}
