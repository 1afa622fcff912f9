package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.aod.handlers.DelayedUiTask
import app.aod.handlers.UiVisibilityListener
import java.util.Timer

/**
 * What the three lock-screen AOD screens share: the screen stays on and full screen, and while it
 * is shown a timer (DelayedUiTask of [kind]: 0 analog, 1 digital, 2 picture) moves the clock.
 */
abstract class AodScreenActivity(private val kind: Int) : AppCompatActivity() {
    private var timer: Timer? = null
    private var batteryReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Goes full screen and comes back to it whenever the system bars show. */
    protected fun keepFullScreen(root: View) {
        root.setOnSystemUiVisibilityChangeListener(UiVisibilityListener(this, kind))
        root.systemUiVisibility = FULL_SCREEN
    }

    /** [receiver] keeps the battery row current while the screen lives. */
    protected fun keepBatteryCurrent(receiver: BroadcastReceiver) {
        registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        batteryReceiver = receiver
    }

    override fun onDestroy() {
        super.onDestroy()
        batteryReceiver?.let { unregisterReceiver(it) }
    }

    override fun onResume() {
        super.onResume()
        timer = Timer().apply { schedule(DelayedUiTask(this@AodScreenActivity, kind), MOVE_PERIOD_MS, MOVE_PERIOD_MS) }
    }

    override fun onPause() {
        super.onPause()
        timer?.cancel()
        timer = null
    }

    companion object {
        /** How often the lock-screen clocks jump to a new spot. */
        const val MOVE_PERIOD_MS = 10_000L

        /** Immersive full screen: the flags UiVisibilityListener restores. */
        const val FULL_SCREEN = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LOW_PROFILE
    }
}
