package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_light_service

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.aod.AodWindowRunnable
import app.http.PreferenceStore
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

/**
 * The notification edge light over the lock screen: the edge light on black for "edgeShowTime"
 * seconds (at least 2, as the effect page shows it), then it closes.
 */
class NotificationEdgeLightAOD : AppCompatActivity() {
    private val handler = Handler(Looper.getMainLooper())
    private val closer = AodWindowRunnable(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AodWindowRunnable(this, 1).run()
        setContentView(R.layout.activity_notification_edge_light_aod)
        handler.postDelayed(closer, showTimeMillis())
    }

    fun showTimeMillis(): Long = PreferenceStore(this).getInt("edgeShowTime").coerceAtLeast(MIN_SHOW_SECONDS) * 1000L

    override fun onDestroy() {
        handler.removeCallbacks(closer)
        super.onDestroy()
    }

    companion object {
        const val MIN_SHOW_SECONDS = 2
    }
}
