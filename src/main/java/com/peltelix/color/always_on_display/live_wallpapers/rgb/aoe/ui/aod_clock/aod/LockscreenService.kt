/*
 * Runs for as long as an AOD clock is applied and reacts to each screen-off. onCreate posts an
 * ongoing low-importance notification, enters the foreground, and registers the screen-off
 * receiver, which onDestroy unregisters. onStartCommand and showAod both read "setAOD2" afresh
 * from PreferenceStore on every call. A change to that value therefore takes effect at the next
 * start command or the next screen-off, without restarting the service.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.aod

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.http.PreferenceStore
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogAODActivityMain
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.digital_clock.DigitalAODMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.picture_clock.PictureAODMainActivity

/**
 * Foreground service of the always-on display. While "setAOD2" is not 0, each time the screen
 * turns off it starts the lock-screen AOD of the applied clock: 1 analog, 2 picture, 3 digital.
 * With "setAOD2" at 0 it stops itself.
 */
class LockscreenService : Service() {
    /**
     * Registered only for ACTION_SCREEN_OFF in onCreate; the action check still drops any other
     * intent that reaches it.
     */
    private val screenOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_SCREEN_OFF) showAod()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(NotificationManager::class.java)
        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.aod_notification_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.aod_settings_icon)
            .setContentTitle(getString(R.string.aod_notification_channel))
            .setContentText(getString(R.string.aod_notification_text))
            .setOngoing(true)
            .build()
        // Runs in onCreate, before the receiver is registered, so the service is already in the
        // foreground by the time any screen-off can start an activity.
        startForeground(NOTIFICATION_ID, notification)
        registerReceiver(screenOffReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A value of 0 means no clock is applied, so the service ends and asks not to be
        // recreated. Any other value, even one outside 1..3, returns START_STICKY so the system
        // recreates the service if it is killed.
        if (PreferenceStore(this).getInt("setAOD2") == 0) {
            stopSelf()
            return START_NOT_STICKY
        }
        return START_STICKY
    }

    /** Starts the AOD screen of the applied clock, or stops the service when none is applied. */
    fun showAod() {
        // Example: 2 starts PictureAODMainActivity. A value of 4 or -1 falls to else and starts
        // nothing, while the service keeps running.
        val screen = when (PreferenceStore(this).getInt("setAOD2")) {
            0 -> {
                stopSelf()
                return
            }
            1 -> AnalogAODActivityMain::class.java
            2 -> PictureAODMainActivity::class.java
            3 -> DigitalAODMainActivity::class.java
            else -> return
        }
        // A service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        startActivity(Intent(this, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(screenOffReceiver)
    }

    companion object {
        const val CHANNEL_ID = "aod"
        /**
         * startForeground does not accept an id of 0, so this id must stay non-zero.
         */
        const val NOTIFICATION_ID = 7
    }
}
