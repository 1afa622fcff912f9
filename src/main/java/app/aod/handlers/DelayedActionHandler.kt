/*
 * Schedules a follow-up task on the main thread 200 ms after postRestart, choosing it by which
 * always-on-display activity built this handler. The constructor overload fixes mode: 0 for the
 * analog, 1 for the digital and 2 for the picture activity. postRestart casts activity back to
 * that same type.
 */
package app.aod.handlers

import android.content.Context
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogAODActivityMain
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock.DigitalAODMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock.PictureAODMainActivity
import digitalclock.DigitalRestartTask
import actions.ActivityActionBase
import solsavik.SolsaVikTask

class DelayedActionHandler : ActivityActionBase {
    private val mode: Int
    private val activity: AppCompatActivity
    constructor(activity: AnalogAODActivityMain, context: Context) : super(context) {
        mode = 0
        this.activity = activity
    }
    constructor(activity: DigitalAODMainActivity, context: Context) : super(context) {
        mode = 1
        this.activity = activity
    }
    constructor(activity: PictureAODMainActivity, context: Context) : super(context) {
        mode = 2
        this.activity = activity
    }


    override fun postRestart() {
        when (mode) {
            0 -> {
                // With mode 1, ClockMoveRunnable calls finishAffinity, closing this activity and
                // those below it in the task that share its affinity.
                val main = activity as AnalogAODActivityMain
                Handler(main.mainLooper)
                    .postDelayed(
                        ClockMoveRunnable(main, 1),
                        200
                    )
            }
            1 -> {
                val activity = activity as DigitalAODMainActivity

                // Posting to mainLooper runs the task on the UI thread, whatever thread calls
                // postRestart.
                Handler(activity.mainLooper)
                    .postDelayed(
                        DigitalRestartTask(activity, 1),
                        200
                    )
            }
            else -> {
                val activity = activity as PictureAODMainActivity

                Handler(activity.mainLooper)
                    .postDelayed(
                        SolsaVikTask(activity, 1),
                        200
                    )
            }
        }
    }


}
