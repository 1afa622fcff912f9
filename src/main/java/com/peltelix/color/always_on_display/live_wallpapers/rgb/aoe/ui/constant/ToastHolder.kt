package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.constant

import android.content.Context
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment

/** App-wide state shared by screens: the toast on show, so that a new one replaces it. */
object ToastHolder {
    var toast: Toast? = null

    /** Shows [message] in place of the toast on show. */
    fun show(context: Context, message: Int) {
        toast?.cancel()
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT).also { it.show() }
    }

    /** Home checks for an app update once, when this is set. */
    var shouldCheckUpdate: Boolean = false

    /** Whether the user let this app's notification listener read notifications. */
    fun hasNotificationAccess(fragment: Fragment): Boolean {
        val context = fragment.context ?: return false
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
    }

    fun hasNotificationPermission(fragment: Fragment): Boolean = hasNotificationAccess(fragment)

    /** Runs action once listener access and drawing over other apps are both granted. */
    fun onPermissionsGranted(fragment: Fragment, action: () -> Unit) {
        if (hasNotificationAccess(fragment) && Settings.canDrawOverlays(fragment.context)) action()
    }
}
